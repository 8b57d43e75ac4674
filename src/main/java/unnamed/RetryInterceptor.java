/*
 * Retries GET requests that fail with an IOException, up to three attempts with growing pauses;
 * other methods pass through once. A cancelled call or an interrupted pause stops retrying and
 * rethrows the last exception.
 */
package unnamed;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public final class RetryInterceptor implements HttpInterceptor {
    @Override
    public final HttpResponse intercept(HttpInterceptor.Chain chain) throws IOException {
        RealChain realChain = (RealChain) chain;
        HttpRequest request = realChain.request;
        // Only GET is retried, compared without regard to case, so "get" also matches.
        if (!"GET".equalsIgnoreCase(request.method)) {
            return realChain.proceed(request);
        }
        IOException lastException = null;
        int attempt = 0;
        // Attempts run with attempt at 0, 1 and 2; the loop exits only by returning a response or
        // throwing.
        while (attempt <= 2) {
            try {
                return ((RealChain) chain).proceed(request);
            } catch (IOException e) {
                lastException = e;
                if (realChain.call.canceled) {
                    throw lastException;
                }
                boolean isConnect = lastException instanceof ConnectException;
                if (!isConnect) {
                    boolean isTimeout = lastException instanceof SocketTimeoutException;
                    if (!isTimeout) {
                        boolean isSocket = lastException instanceof SocketException;
                        if (!isSocket) {
                            boolean isUnknownHost = lastException instanceof UnknownHostException;
                            if (!isUnknownHost) {
                                boolean isSsl = lastException instanceof SSLException;
                                if (!isSsl && (isConnect || isTimeout || isSocket || isUnknownHost || isSsl)) {
                                    throw lastException;
                                }
                            }
                        }
                    }
                }
                // After the third failure, the last exception is rethrown instead of pausing
                // again.
                if (attempt >= 2) {
                    throw lastException;
                }
                attempt++;
                // The pause grows with the attempt: 500 ms before the second try and 1,000 ms
                // before the third.
                long delay = attempt * 500L;
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e2) {
                    // Restores the interrupt flag so callers still see it, then gives up with the
                    // last IOException.
                    Thread.currentThread().interrupt();
                    throw lastException;
                }
            }
        }
        throw lastException;
    }
}
