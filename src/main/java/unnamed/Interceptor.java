/*
 * Request interceptor contract: intercept receives a Chain that exposes the request, its
 * connection and proceed.
 */
package unnamed;

import java.io.IOException;

public interface Interceptor {
    HttpResponse intercept(Chain chain) throws IOException;

    interface Chain {
        HttpResponse proceed(HttpRequest request) throws IOException;

        HttpRequest request();

        HttpConnection connection();
    }
}
