package com.peltavan.android.netlib.http.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one place that reads the setting `app.server` (a system property such as
 * http://127.0.0.1:8090). When it is set, every request to a host under .example goes to that
 * server instead, with its path and query kept. Every OkHttp client the app builds carries this
 * interceptor; code that loads a URL without OkHttp passes it through rewrite().
 */
public final class AppServer implements Interceptor {

    public static final String SETTING = "app.server";

    /** The server that stands for the app's hosts, or null when the setting is not given. */
    public static HttpUrl server() {
        String value = System.getProperty(SETTING);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    public static HttpUrl rewrite(HttpUrl url) {
        HttpUrl server = server();
        if (server == null || !url.host().endsWith(".example")) {
            return url;
        }
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    /** The same for a URL held as text; text that is no http(s) URL is returned as it is. */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : rewrite(parsed).toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = rewrite(request.url());
        if (url != request.url()) {
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
