/*
 * Contract for SSLSocket handling: a support check, configuration with a string and a protocol
 * list, protocol selection, and ALPN support.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapter {
    void configureSocket(SSLSocket sslSocket, String str, List<? extends Protocol> list);

    boolean isSupported(SSLSocket sslSocket);

    String selectProtocol(SSLSocket sslSocket);

    boolean supportsAlpn();
}
