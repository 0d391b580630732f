package app.tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * A simple certificate chain cleaner that uses only the trust store to clean the chain.
 */
public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    private final TrustedCertIndex trustRootIndex;

    public BasicCertificateChainCleaner(TrustedCertIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // The chain is copied, so the caller's list is never modified. An empty chain makes
        // removeFirst throw NoSuchElementException.
        Deque<Certificate> queue = new ArrayDeque<Certificate>(chain);
        List<Certificate> result = new ArrayList<>();
        // The result always starts with the presented leaf certificate.
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        followIssuerChain:
        for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            // If this cert has been signed by a trusted cert, use that. The trusted certificate is
            // added to the chain unless it is the very certificate being checked.
            X509Certificate trustedCert = trustRootIndex.findTrustedIssuer(toVerify);
            if (trustedCert != null) {
                // A trusted certificate equal to the leaf itself is not added a second time.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                if (signedBy(trustedCert, trustedCert)) {
                    return result; // The self-signed cert is a root CA. We're done.
                }

                // Keep following the chain from the trusted certificate.
                foundTrustedCertificate = true;
                // The next pass looks for the trusted certificate's own issuer. Once a trusted
                // certificate is found, a dead end returns the result instead of throwing.
                continue;
            }

            // Search for the certificate in the chain that signed this certificate. This is typically
            // the next element in the chain, but it could be any element.
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (signedBy(toVerify, signingCert)) {
                    // Each presented certificate is used at most once, so certificates in the
                    // chain cannot form a loop.
                    i.remove();
                    result.add(signingCert);
                    continue followIssuerChain;
                }
            }
            // This certificate is not signed by any certificate in the chain. We're done.
            if (foundTrustedCertificate) {
                return result;
            } else {
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
            }
        }

        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    /**
     * Returns true if {@code toVerify} was issued and signed by {@code signingCert}.
     */
    private boolean signedBy(X509Certificate toVerify, X509Certificate signingCert) {
        // The cheap name comparison runs before the costly signature check.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Cleaners built on equal trust indexes are equal, and hashCode follows the same field.
        return other instanceof BasicCertificateChainCleaner
                && ((BasicCertificateChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
