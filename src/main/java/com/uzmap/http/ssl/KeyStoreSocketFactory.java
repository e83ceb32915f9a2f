package com.uzmap.http.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class KeyStoreSocketFactory extends SSLSocketFactory {

	private SSLContext sslContext = SSLContext.getInstance("TLS");

	public KeyStoreSocketFactory(KeyStore trustStore, String password)
			throws Exception {
		super();
		KeyManagerFactory keyFactory = KeyManagerFactory
				.getInstance("X509");
		keyFactory.init(trustStore, password != null ? password.toCharArray()
				: null);
		TrustManager[] tm = { new ValidatingTrustManager(trustStore) };
		sslContext.init(keyFactory.getKeyManagers(), tm, new SecureRandom());
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return sslContext.getSocketFactory().getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return sslContext.getSocketFactory().getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket paramSocket, String paramString,
			int paramInt, boolean paramBoolean) throws IOException {
		return sslContext.getSocketFactory().createSocket(paramSocket,
				paramString, paramInt, paramBoolean);
	}

	@Override
	public Socket createSocket(String paramString, int paramInt)
			throws IOException, UnknownHostException {
		return sslContext.getSocketFactory().createSocket(paramString, paramInt);
	}

	@Override
	public Socket createSocket(String paramString, int paramInt1,
			InetAddress paramInetAddress, int paramInt2) throws IOException,
			UnknownHostException {
		return sslContext.getSocketFactory().createSocket(paramString, paramInt1, paramInetAddress, paramInt2);
	}

	@Override
	public Socket createSocket(InetAddress paramInetAddress, int paramInt)
			throws IOException {
		return sslContext.getSocketFactory().createSocket(paramInetAddress, paramInt);
	}

	@Override
	public Socket createSocket(InetAddress paramInetAddress, int paramInt1,
			InetAddress paramInetAddress2, int paramInt2) throws IOException {
		return sslContext.getSocketFactory().createSocket(paramInetAddress, paramInt1, paramInetAddress2, paramInt2);
	}

}
