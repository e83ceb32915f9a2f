/*
 * TLS socket factory backed by its own SSLContext. The constructor loads key managers from the
 * given key store and pairs them with a ValidatingTrustManager built over the same store. Every
 * cipher-suite and socket method forwards to that context's socket factory. The store and the
 * password may both be null; a null password is passed to the key manager factory as a null char
 * array.
 */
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

	/**
	 * The context is created along with the object, before the constructor body runs, so an
	 * unavailable TLS algorithm makes construction fail.
	 */
	private SSLContext sslContext = SSLContext.getInstance("TLS");

	public KeyStoreSocketFactory(KeyStore trustStore, String password)
			throws Exception {
		super();
		KeyManagerFactory keyFactory = KeyManagerFactory
				.getInstance("X509");
		keyFactory.init(trustStore, password != null ? password.toCharArray()
				: null);
		// The same store that supplies keys also drives the trust decisions for server
		// certificates.
		TrustManager[] tm = { new ValidatingTrustManager(trustStore) };
		// The init call must complete before any createSocket call; a new SecureRandom seeds the
		// context.
		sslContext.init(keyFactory.getKeyManagers(), tm, new SecureRandom());
	}

	@Override
	public String[] getDefaultCipherSuites() {
		// Each call asks the initialised context for its factory, so all the overrides share one
		// configuration.
		return sslContext.getSocketFactory().getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return sslContext.getSocketFactory().getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket socket, String host,
			int port, boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket,
				host, port, autoClose);
	}

	@Override
	public Socket createSocket(String host, int port)
			throws IOException, UnknownHostException {
		return sslContext.getSocketFactory().createSocket(host, port);
	}

	@Override
	public Socket createSocket(String host, int port,
			InetAddress localAddress, int localPort) throws IOException,
			UnknownHostException {
		return sslContext.getSocketFactory().createSocket(host, port, localAddress, localPort);
	}

	@Override
	public Socket createSocket(InetAddress address, int port)
			throws IOException {
		return sslContext.getSocketFactory().createSocket(address, port);
	}

	@Override
	public Socket createSocket(InetAddress address, int port,
			InetAddress localAddress, int localPort) throws IOException {
		return sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
	}

}
