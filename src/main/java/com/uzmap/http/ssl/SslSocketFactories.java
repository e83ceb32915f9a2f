/*
 * Builds a new KeyStoreSocketFactory with no key store and no password on each call. If
 * construction throws, it prints the stack trace and returns null.
 */
package com.uzmap.http.ssl;

import javax.net.ssl.SSLSocketFactory;

public class SslSocketFactories {

	public static synchronized SSLSocketFactory create() {
		try {
			return new KeyStoreSocketFactory(null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
