/*
 * Shared hostname verifier that logs each hostname it is asked about, then returns whatever the
 * platform's default HttpsURLConnection verifier decides.
 */
package com.uzmap.http.ssl;

import com.uzmap.sdk.info.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class LenientHostnameVerifier implements HostnameVerifier {

	public static LenientHostnameVerifier INSTANCE = new LenientHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession session) {
		Logger.debug("HostnameVerifier verify ----------- " + hostname);
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

}
