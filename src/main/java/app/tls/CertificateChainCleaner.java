package app.tls;

import platform.TlsPlatform;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Computes the trusted certificate chain for the certificates presented by a TLS server.
 */
public abstract class CertificateChainCleaner {
    /**
     * Returns a chain cleaner for the {@code trustManager}.
     */
    public static CertificateChainCleaner forTrustManager(X509TrustManager trustManager) {
        // The concrete cleaner comes from the platform's createChainCleaner for this trust
        // manager.
        return TlsPlatform.get().createChainCleaner(trustManager);
    }

    /**
     * Returns an ordered list of certificates starting with {@code certificates[0]}, each the issuer of
     * the certificate that precedes it. The returned list will be missing intermediate certificates if
     * they could not be found.
     *
     * @param chain   a chain as presented by a TLS server.
     * @param hostname a hostname to use to disambiguate ambiguous paths.
     */
    public abstract List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
