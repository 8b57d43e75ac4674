/*
 * Adapts TLS sockets to the platform SSLSockets API for application-protocol negotiation, which is
 * present only from SDK level 29. matchesSocket and isSupported decide whether the adapter
 * applies. configureTlsExtensions writes the offered protocol list into the socket parameters.
 * getSelectedProtocol later reads the negotiated result back.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class Android29SocketAdapter implements TlsSocketAdapter {
    @Override
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        return SSLSockets.isSupportedSocket(sSLSocket);
    }

    @Override
    public final boolean isSupported() {
        okhttp3.internal.platform.c platform = okhttp3.internal.platform.c.a_4;
        // Returns true only on API 29 or later, where SSLSockets and getApplicationProtocol are
        // available.
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        return false;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        try {
            String applicationProtocol = sSLSocket.getApplicationProtocol();
            // Both null and the empty string become null, so callers check a single "no protocol"
            // value.
            if (applicationProtocol != null && !applicationProtocol.equals("")) {
                return applicationProtocol;
            }
            return null;
        } catch (UnsupportedOperationException unused) {
            return null;
        }
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sSLSocket, String str, List<? extends TlsProtocol> protocols) {
        try {
            try {
                SslSessionUtils.prepareSocket(sSLSocket);
                SSLParameters sSLParameters = sSLSocket.getSSLParameters();
                okhttp3.internal.platform.c platform = okhttp3.internal.platform.c.a_4;
                // The protocol list is turned into name strings by the platform helper. The
                // parameters are a copy and take effect only once they are set back on the socket.
                sSLParameters.setApplicationProtocols((String[]) okhttp3.internal.platform.c.a.a(protocols)
                        .toArray(new String[0]));
                sSLSocket.setSSLParameters(sSLParameters);
            } catch (IllegalArgumentException e) {
                // The platform's IllegalArgumentException is rewrapped as an IOException, so
                // callers handle it as a connection error.
                throw new IOException("Android internal error", e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows a checked throwable such as the IOException above without declaring it. The generic
     * cast is unchecked, so the original throwable propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
