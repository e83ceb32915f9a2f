package com.uzmap.http.ssl;

import com.uzmap.sdk.info.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class LenientHostnameVerifier implements HostnameVerifier {

	public static LenientHostnameVerifier INSTANCE = new LenientHostnameVerifier();

	@Override
	public boolean verify(String paramString, SSLSession paramSSLSession) {
		Logger.debug("HostnameVerifier verify ----------- " + paramString);
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(paramString, paramSSLSession);
	}

}
