/*
 * X509 trust manager that wraps the first trust manager a TrustManagerFactory produces for the
 * given store. Client checks go straight to that delegate. Server checks also go straight to it
 * unless the static lenient flag is set. In that case the chain is first checked link by link, and
 * then the delegate still runs.
 */
package com.uzmap.http.ssl;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ValidatingTrustManager implements X509TrustManager {

	private X509TrustManager delegate;

	private static boolean lenient = false;

	public ValidatingTrustManager(KeyStore truststore) throws Exception {
		TrustManagerFactory factory = TrustManagerFactory
				.getInstance("X509");
		factory.init(truststore);
		TrustManager[] trustManagers = factory.getTrustManagers();
		// Without any manager there is nothing to delegate to, so construction fails at once.
		if (trustManagers.length == 0) {
			throw new NoSuchAlgorithmException("no trust manager found");
		}
		// The cast requires the first manager to be an X509TrustManager; otherwise construction
		// fails with ClassCastException.
		this.delegate = (X509TrustManager) trustManagers[0];
	}

	@Override
	public void checkClientTrusted(X509Certificate[] certificates,
			String authType) throws CertificateException {
		delegate.checkClientTrusted(certificates, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] certificates,
			String authType) throws CertificateException {
		// 是否是Lenient模式
		if (!lenient) {
			delegate.checkServerTrusted(certificates, authType);
		} else {
			// Lenient模式更全面的校验证书链有效性
			if (certificates == null || certificates.length == 0) {
				throw new CertificateException("Certificate chain is invalid.");
			}
			if (authType == null || authType.length() == 0) {
				throw new CertificateException(
						"Authentication type is invalid.");
			}
			// The loop stops at the second-to-last certificate so that each one can be verified
			// with the next one's key. For a chain of 3, it checks cert 0 against cert 1 and cert
			// 1 against cert 2. The last certificate's dates are not checked here.
			for (int i = 0; i < certificates.length - 1; i++) {
				X509Certificate cert = certificates[i];
				X509Certificate issuer = certificates[i + 1];
				try {
					cert.checkValidity();
					cert.verify(issuer.getPublicKey());
				} catch (Exception e) {
					// Any failure, whether an expired date or a bad signature, is thrown as a
					// CertificateException that wraps the cause.
					throw new CertificateException(e);
				}
			}
			if (delegate != null) {
				delegate.checkServerTrusted(certificates, authType);
			}
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// The constructor always sets delegate, so the null branch is reached only if that
		// assignment is removed.
		return delegate != null ? delegate.getAcceptedIssuers() : null;
	}

}
