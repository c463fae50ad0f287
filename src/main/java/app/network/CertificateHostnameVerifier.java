/*
 * Decides whether a TLS peer is accepted by matching its first certificate against the host from
 * AppConfig, not against the hostname argument. verify tries the subject's CN first, then the
 * dNSName entries among the subject alternative names. An SSLException while reading the peer
 * chain yields false.
 */
package app.network;

import app.config.AppConfig;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class CertificateHostnameVerifier implements HostnameVerifier {

    private String commonNameOf(X509Certificate certificate) {
        // Splits the subject's string form on commas and returns the text after the first "CN=". A
        // CN value containing a comma is cut at that comma. Returns null when no component has
        // CN=.
        final String[] components = certificate.getSubjectX500Principal().toString().split(",");
        for (String component : components) {
            final String part = "CN=";
            final int pos = component.indexOf(part);
            if (pos >= 0) {
                return component.substring(pos + part.length());
            }
        }

        return null;
    }

    private static List<String> subjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<String>();

        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }

            // Each entry is a list of type and value. Entries shorter than two or of another type
            // are skipped. A parsing failure yields an empty list rather than an error.
            for (List<?> it : subjectAltNames) {
                if (it == null || it.size() < 2) {
                    continue;
                }

                Integer entryType = (Integer) it.get(0);
                if (entryType == null || entryType != type) {
                    continue;
                }

                String altName = (String) it.get(1);

                if (altName != null) {
                    result.add(altName);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            X509Certificate peerCertificate = (X509Certificate) session.getPeerCertificates()[0];
            if (this.commonNameOf(peerCertificate).equalsIgnoreCase(AppConfig.getServerHost())) {
                return true;
            }

            // Type 2 is the X.509 dNSName kind of general name.
            java.util.List<String> subjectAlternativeNames = subjectAltNames(peerCertificate, 2);
            int subjectAlternativeNamesSize = subjectAlternativeNames.size();

            for (int i = 0; i < subjectAlternativeNamesSize; i++) {
                if (subjectAlternativeNames.get(i).equalsIgnoreCase(AppConfig.getServerHost())) {
                    return true;
                }
            }

            return false;
        } catch (SSLException e) {
            return false;
        }

    }
}
