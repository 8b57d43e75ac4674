/*
 * Recognises sockets whose class is in the Conscrypt package under com.google.android.gms, and
 * builds a TLS adapter for such a socket from its OpenSSLSocketImpl ancestor class.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class ConscryptSocketAdapter implements LazySocketAdapter.Factory {
    @Override
    public final boolean isConscryptSocket(SSLSocket sslSocket) {
        String prefix = "com.google.android.gms.org.conscrypt.";
        return StringsKt.startsWith(sslSocket.getClass().getName(), prefix, false);
    }

    @Override
    public final TlsSocketAdapter createAdapter(SSLSocket sslSocket) {
        Class cls = sslSocket.getClass();
        Class next = cls;
        // Walks up the superclass chain until it finds the simple name OpenSSLSocketImpl; if the
        // chain runs out without a match, it throws an AssertionError.
        while (!next.getSimpleName().equals("OpenSSLSocketImpl")) {
            next = next.getSuperclass();
            if (next == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + cls);
            }
        }
        return new ConscryptTlsSocketAdapter(next);
    }
}
