/*
 * Supplies a hostname verifier and a TLS socket factory that accept any host and any certificate
 * chain; the factory is built once, when the class loads, from a context holding only the trust
 * manager below.
 */
package net.torlania.mobility.http.ssl.verifier;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * For a connection set to ignore SSL: a hostname verifier that accepts every host and a socket
 * factory that trusts every certificate, self-signed and expired ones included.
 */
public class LenientSSL {

    public static final HostnameVerifier HOSTNAME_VERIFIER = (hostname, session) -> true;

    /**
     * Both checks return without throwing, which is how an X509TrustManager accepts a chain.
     */
    private static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    public static final SSLSocketFactory SOCKET_FACTORY = socketFactory();

    private static SSLSocketFactory socketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // A null key manager array means no client certificate is offered; a failure here
            // aborts the class's initialisation with the IllegalStateException below.
            context.init(null, new TrustManager[]{TRUST_ALL}, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("TLS is not available", e);
        }
    }
}
