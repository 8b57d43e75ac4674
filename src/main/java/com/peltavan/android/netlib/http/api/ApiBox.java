/*
 * Builds the app's one shared OkHttp client and the Retrofit services that use it. getInstance
 * creates the singleton lazily, and its constructor builds the client from newClientBuilder.
 * createService makes one Retrofit proxy per interface and base URL and caches it in a map guarded
 * by the instance lock. Every proxy shares the client, the null-serializing Gson converter and the
 * RxJava2 call adapter.
 */
package com.peltavan.android.netlib.http.api;

import com.alroto.netlib.util.time.TimeCalibrationInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.peltavan.android.full.user.publics.network.ServerSetting;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network library's entry: one OkHttp client for the app (timeouts, server time calibration,
 * the app.server redirect of ServerSetting) and one Retrofit service per interface and base URL.
 */
public final class ApiBox {

    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed instance when
     * another thread created it.
     */
    private static volatile ApiBox instance;

    /**
     * serializeNulls makes Gson write null fields as JSON null in request bodies instead of
     * leaving them out.
     */
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final OkHttpClient client;
    /**
     * Keyed by the interface's class name followed by the base URL, so one interface used against
     * two servers gets two proxies.
     */
    private final Map<String, Object> services = new HashMap<>();
    private boolean debug;

    private ApiBox() {
        client = newClientBuilder().build();
    }

    public static ApiBox getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (ApiBox.class) {
                if (instance == null) {
                    instance = new ApiBox();
                }
            }
        }
        return instance;
    }

    /** A client builder with the app's settings, for code that needs a client of its own. */
    public static OkHttpClient.Builder newClientBuilder() {
        // Application interceptors run in the order added: ServerSetting.INTERCEPTOR sees each
        // request before TimeCalibrationInterceptor does.
        return new OkHttpClient.Builder()
                .addInterceptor(ServerSetting.INTERCEPTOR)
                .addInterceptor(new TimeCalibrationInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T createService(Class<T> service, String baseUrl) {
        String key = service.getName() + baseUrl;
        Object cached = services.get(key);
        // Building the proxy only on a cache miss means later calls with the same interface and
        // URL get the same object; the map is safe here only because the method is synchronized.
        if (cached == null) {
            cached = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(service);
            services.put(key, cached);
        }
        return (T) cached;
    }
}
