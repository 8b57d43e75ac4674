/*
 * Accepts a TLS host only when HostnameChecker.check returns without throwing for the leaf peer
 * certificate; any SSLException is logged and yields false.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String host, SSLSession session) {
        try {
            // Index 0 is the peer's own certificate; the rest of the chain is not examined here.
            X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
            LogUtil.debug("", "verify: certificate is : " + certificate.getSubjectDN().getName());
            HostnameChecker.check(certificate, host);
            VerifyHooks.onVerified();
            return true;
        } catch (SSLException e) {
            LogUtil.error("", "SSLException : " + e.getMessage());
            return false;
        }
    }
}
