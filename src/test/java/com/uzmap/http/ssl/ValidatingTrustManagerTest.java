/*
 * Checks ValidatingTrustManager with a one-certificate chain parsed from PEM text. Built with a
 * null store it must refuse the chain, and built with a store that holds that same certificate it
 * must accept it.
 */
package com.uzmap.http.ssl;

import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class ValidatingTrustManagerTest {

    /** A server's own certificate, signed by itself, valid 2000-2999. */
    private static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBFjCBvaADAgECAgESMAoGCCqGSM49BAMCMBQxEjAQBgNVBAMMCTEyNy4wLjAu\n"
            + "MTAgFw0wMDAxMDEwMDAwMDBaGA8yOTk5MTIzMTAwMDAwMFowFDESMBAGA1UEAwwJ\n"
            + "MTI3LjAuMC4xMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEm39y8Ln8lk5yTn7e\n"
            + "ofUicVoaTT0AqnUaUKLUCCteM115OlbT/GOC/JmvBg9YJRivtwOgEDOZem6t6vZu\n"
            + "3NMfsTAKBggqhkjOPQQDAgNIADBFAiAnIePP+fFyb/fIrx+FmR8/JU6OOUgyNBxD\n"
            + "PwvvH9ohTQIhAJJ5bRFzGwP+Hdg2LtKjif9UgX07eSpCrfa7qRZeCJo7\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void aServerIsTrustedOnlyWhenTheTrustStoreVouchesForItsCertificate() throws Exception {
        // CertificateFactory reads the PEM block with its BEGIN and END lines; US-ASCII is enough
        // because PEM is base64 text.
        X509Certificate[] chain = {(X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes(StandardCharsets.US_ASCII)))};
        // The engine's requests trust what the system trusts (no store of their own).
        try {
            // The self-signed certificate is expected not to be among the system's trusted ones,
            // so this call must throw CertificateException.
            new ValidatingTrustManager(null).checkServerTrusted(chain, "ECDHE_ECDSA");
            // Reached only when no exception was thrown.
            fail("a certificate nobody vouches for was trusted");
        } catch (CertificateException expected) {
            // refused
        }
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) sets up an empty store; without it, setCertificateEntry throws
        // KeyStoreException on the uninitialized store.
        store.load(null, null);
        store.setCertificateEntry("server", chain[0]);
        // There is no assertion: the test passes when this returns without throwing, because the
        // chain's only certificate is now a trusted entry.
        new ValidatingTrustManager(store).checkServerTrusted(chain, "ECDHE_ECDSA");
    }
}
