package unnamed;

import java.security.cert.X509Certificate;

/** Interface for a transformer of certificate. */
public interface CertificateTransformer {
    /** Transforms the original X.509 certificate. */
    X509Certificate transform(X509Certificate source);
}
