package app.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import net.AddressUtil;

/**
 * Verifies that a host name matches the subject alternative names of the peer certificate.
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {
    /**
     * Stateless singleton; the constructor is private.
     */
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    /**
     * X.509 GeneralName tags: 2 is dNSName and 7 is iPAddress.
     */
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IPA_NAME = 7;

    private CertificateHostnameVerifier() {
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // Only the leaf certificate is checked. An unverified session throws
            // SSLPeerUnverifiedException, an SSLException, and so gives false.
            Certificate[] certificates = session.getPeerCertificates();
            return verifyHostname(host, (X509Certificate) certificates[0]);
        } catch (SSLException e1) {
            return false;
        }
    }

    public boolean verifyHostname(String hostname, X509Certificate certificate) {
        // IP hosts are matched only against IP names and other hosts only against DNS names. The
        // subject common name is never consulted.
        return AddressUtil.isIpAddress(hostname)
                ? verifyIpAddresses(hostname, certificate)
                : verifyDnsNames(hostname, certificate);
    }

    private boolean verifyDnsNames(String hostname, X509Certificate certificate) {
        // Only the hostname is lowered here; matchesPattern lowers the pattern.
        String normalizedHostname = hostname.toLowerCase(Locale.US);
        List<String> subjectAltNames = readSubjectAltNames(certificate, ALT_DNS_NAME);
        for (String dnsName : subjectAltNames) {
            if (matchesPattern(normalizedHostname, dnsName)) {
                return true;
            }
        }

        return false;
    }

    private boolean verifyIpAddresses(String hostname, X509Certificate certificate) {
        List<String> subjectAltNames = readSubjectAltNames(certificate, ALT_IPA_NAME);
        for (int i = 0, size = subjectAltNames.size(); i < size; i++) {
            // The addresses are compared as text, so both must be written in the same notation to
            // match.
            if (hostname.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public static List<String> getSubjectAltNames(X509Certificate certificate) {
        // IP names come first, then DNS names.
        List<String> ipAddresses = readSubjectAltNames(certificate, ALT_IPA_NAME);
        List<String> dnsAddresses = readSubjectAltNames(certificate, ALT_DNS_NAME);
        List<String> result = new ArrayList<>(ipAddresses.size() + dnsAddresses.size());
        result.addAll(ipAddresses);
        result.addAll(dnsAddresses);
        return result;
    }

    /**
     * Returns a list containing all the subject alt names with {@code type}.
     */
    private static List<String> readSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            // Returns null when the certificate has no SAN extension. Each entry is a list of
            // [Integer type, value], and for types 2 and 7 the value is a String.
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object subjectAltName : subjectAltNames) {
                List<?> entry = (List<?>) subjectAltName;
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType == type) {
                    String altName = (String) entry.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            // A parse failure yields no names, so no hostname can match.
            return Collections.emptyList();
        }
    }

    /**
     * Returns true if {@code hostname} matches {@code pattern}. A pattern may hold a single
     * wildcard, and only as the whole left-most label.
     */
    public boolean matchesPattern(String hostname, String pattern) {
        // Basic sanity checks
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..")) {
            // Invalid domain name
            return false;
        }
        // A trailing ".." means an empty last label and is rejected for both arguments.
        if (pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
            // Invalid pattern/domain name
            return false;
        }

        // Normalize hostname and pattern by turning them into absolute domain names if they are not
        // yet absolute:
        //   www.android.com  matches www.android.com
        //   www.android.com  matches www.android.com.
        //   www.android.com. matches www.android.com.
        if (!hostname.endsWith(".")) {
            // Only the local copies are changed.
            hostname += '.';
        }
        if (!pattern.endsWith(".")) {
            pattern += '.';
        }
        // hostname and pattern are now absolute domain names.

        pattern = pattern.toLowerCase(Locale.US);
        // The pattern is now in lower case -- domain names are case-insensitive.

        if (!pattern.contains("*")) {
            // Not a wildcard pattern -- hostname and pattern must match exactly.
            return hostname.equals(pattern);
        }
        // Wildcard pattern

        // WILDCARD PATTERN RULES:
        // 1. Asterisk (*) is only permitted in the left-most domain name label and must be the
        //    only character in that label (i.e., must match the whole left-most label).
        //    For example, *.example.com is permitted, while *a.example.com, a*.example.com,
        //    a*b.example.com, a.*.example.com are not permitted.
        // 2. Asterisk (*) cannot match across domain name labels.
        //    For example, *.example.com matches test.example.com but does not match
        //    sub.test.example.com.
        // 3. Wildcard patterns for single-label domain names are not permitted.

        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            // Asterisk (*) is only permitted in the left-most domain name label and must be the only
            // character in that label
            return false;
        }

        // Both strings now end in '.', so this check guarantees at least one character for '*'.
        // For example, "*.a.com." needs a host of at least 8 characters.
        if (hostname.length() < pattern.length()) {
            // Hostname is too short to match the wildcard pattern
            return false;
        }
        if ("*.".equals(pattern)) {
            // Wildcard pattern for single-label domain name -- not permitted.
            return false;
        }
        String suffix = pattern
                .substring(1); // e.g. ".foo.com."
        if (!hostname.endsWith(suffix)) {
            // Hostname does not end with the suffix
            return false;
        }
        // At this point, we know:
        //  hostname is a string ending with pattern.substring(1)
        // The wildcard must not match across label boundaries:
        int suffixStartIndexInHostname = hostname.length() - suffix.length();
        // For example, with suffix ".example.com.", "test.example.com." has no '.' before index 4
        // and matches. "sub.test.example.com." has one at index 3 and is rejected.
        if (suffixStartIndexInHostname > 0
                && hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) != -1) {
            // Wildcard is matching across label boundaries
            return false;
        }
        return true;
    }
}
