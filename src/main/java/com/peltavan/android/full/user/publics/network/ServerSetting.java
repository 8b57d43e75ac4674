package com.peltavan.android.full.user.publics.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one place that reads the setting `app.server` (a system property such as
 * http://127.0.0.1:8090): when it is set, every URL on the hosts the app names (*.example) goes to
 * that server instead, the backend stand-in in stubs/server on this machine.
 */
public final class ServerSetting {

    private ServerSetting() {
    }

    /** The server that stands for every host, or null when the URLs go out as written. */
    public static HttpUrl server() {
        String server = System.getProperty("app.server");
        return server == null || server.isEmpty() ? null : HttpUrl.parse(server);
    }

    /** The URL as the app sends it: a *.example host is replaced by the set server. */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : rewrite(parsed).toString();
    }

    public static HttpUrl rewrite(HttpUrl url) {
        HttpUrl server = server();
        if (server == null || !url.host().endsWith(".example")) {
            return url;
        }
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    /** For each OkHttp client the app builds. */
    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(rewrite(request.url())).build());
        }
    };
}
