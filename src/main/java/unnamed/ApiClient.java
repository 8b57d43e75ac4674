/*
 * Builds the app's HTTP client and turns the ApiService interface into a working object backed by
 * a dynamic proxy. The constructor fixes timeouts from Config, creates a Gson instance with a
 * JsonAdapterFactory, and assembles a DohServer with DNS, logging, response-cache and retry
 * interceptors. create() reuses that client and Gson: it checks the base URL and the interface,
 * then builds a ServiceCreator holding the converter and call-adapter lists. The resulting proxy
 * is stored in serviceCache, so later calls with the same base URL return the same object.
 */
package unnamed;

import com.google.gson.Gson;

import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ApiClient {
    public final DohServer httpClient;
    public final Gson gson;

    /**
     * Keyed by the service interface's name followed by the base URL; holds the proxy that
     * create() built.
     */
    public final HashMap serviceCache;

    public int connectTimeout = 10000;
    public int readTimeout = 20000;

    public ApiClient(Config config) {
        File cacheDir = config.cacheDir;
        serviceCache = new HashMap();
        // Only positive values override the defaults. A Config timeout of 0 keeps 10000 ms; 5000
        // sets 5000 ms.
        if (config.connectTimeout > 0) {
            connectTimeout = config.connectTimeout;
        }
        if (config.readTimeout > 0) {
            readTimeout = config.readTimeout;
        }

        gj3 builder = new gj3();
        builder.g = true;
        JsonAdapterFactory adapter = new JsonAdapterFactory();
        builder.e.add(adapter);
        this.gson = builder.a();

        FileStore fileSystem = FileStores.DEFAULT;
        CachePath cachePath = CachePath.Companion.fromFile(cacheDir);
        BackgroundRunner runner = BackgroundRunner.INSTANCE;
        // constructed but not attached to the client
        new DiskCache(fileSystem, cachePath, runner);

        DohResolver dohResolver = new DohResolver();
        DohClient dohClient = new DohClient();
        DohServer.Builder builder2 = new DohServer.Builder();

        DnsInterceptor externalDnsInterceptor = new DnsInterceptor(dohResolver, dohClient);
        // Interceptors run in the order they are added: DNS first, then logging, then the response
        // cache, then retry.
        builder2.interceptors.add(externalDnsInterceptor);

        LoggingInterceptor logging = new LoggingInterceptor();
        logging.level = LoggingInterceptor.Level.BASIC;
        builder2.interceptors.add(logging);

        ResponseCacheInterceptor cacheInterceptor = new ResponseCacheInterceptor();
        // Long.MAX_VALUE removes any size cap the interceptor applies.
        cacheInterceptor.limit = Long.MAX_VALUE;
        builder2.interceptors.add(cacheInterceptor);

        RetryInterceptor retryInterceptor = new RetryInterceptor();
        builder2.interceptors.add(retryInterceptor);

        // The same DohResolver instance goes to both the DNS interceptor and the client's
        // resolver.
        builder2.dns(dohResolver);
        builder2.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        builder2.readTimeoutMillis = Durations.toMillis(readTimeout, TimeUnit.MILLISECONDS);
        // The write timeout is fixed at 10 seconds; Config cannot change it.
        builder2.writeTimeoutMillis = Durations.toMillis(10000L, TimeUnit.MILLISECONDS);

        builder2.retryOnFailure = true;
        builder2.pool = new KeepAlivePool(25L, TimeUnit.SECONDS);

        DohServer okHttpClient = new DohServer(builder2);
        this.httpClient = okHttpClient;
    }

    public static final class Singleton {
        public static ApiClient instance;
    }

    public final Object create() {
        String baseUrl = "https://api.app.example/cgibinv5/";
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "";
        }

        // The name is joined directly to the URL, so one interface under two base URLs gets two
        // cache entries.
        String cacheKey = ApiService.class.getName().concat(baseUrl);
        HashMap cache = this.serviceCache;
        Object service = cache.get(cacheKey);
        if (service != null) {
            return service;
        }

        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();

        DohServer client = this.httpClient;
        Objects.requireNonNull(client, "client == null");

        BaseUrl.Builder httpUrlBuilder = new BaseUrl.Builder();
        httpUrlBuilder.parse(null, baseUrl);
        BaseUrl url = httpUrlBuilder.build();
        ArrayList segments = url.pathSegments;
        // A base URL ending in "/" parses to a final empty path segment, so this checks for the
        // trailing slash. Without it, relative endpoint paths would replace the last segment.
        if ("".equals(segments.get(segments.size() - 1))) {
            Gson gson = this.gson;
            if (gson == null) {
                oj0.c("gson == null");
                return null;
            }
            JsonConverterFactory converterFactory = new JsonConverterFactory(gson);
            converterFactories.add(converterFactory);

            ApiCallAdapterFactory builtinFactory = new ApiCallAdapterFactory();
            callAdapterFactories.add(builtinFactory);

            CallbackExecutor platform = PlatformDefaults.callbackExecutor;
            BuiltInFactories defaultAdapterFactory = PlatformDefaults.builtIns;
            ArrayList mutableCallFactories = new ArrayList(callAdapterFactories);
            List additionalCallFactories = defaultAdapterFactory.callAdapterFactories(platform);
            mutableCallFactories.addAll(additionalCallFactories);

            List defaultConverters = defaultAdapterFactory.converterFactories();
            // With one JSON converter, the size is 1 + 1 + the number of platform defaults.
            int allConvertersSize = 1 + converterFactories.size() + defaultConverters.size(); // DefaultConverterFactory + converterFactories + defaultConverters

            ArrayList allConverters = new ArrayList(allConvertersSize);
            // Converter order matters: DefaultConverterFactory is asked first, then the Gson
            // converter, then the platform converters.
            allConverters.add(new DefaultConverterFactory());
            allConverters.addAll(converterFactories);
            allConverters.addAll(defaultConverters);

            List unmodifiableConverterFactories = Collections.unmodifiableList(allConverters);
            // The app's ApiCallAdapterFactory comes before the platform call adapters, so it is
            // tried first.
            List unmodifiableCallAdapterFactories = Collections.unmodifiableList(mutableCallFactories);
            additionalCallFactories.size();

            ServiceCreator retrofit = new ServiceCreator(client, url, unmodifiableConverterFactories, unmodifiableCallAdapterFactories, platform);

            Class apiClass = ApiService.class;
            // java.lang.reflect.Proxy can only implement interfaces, so any other class type is
            // rejected here with a null return.
            if (!apiClass.isInterface()) {
                Logger3.error("API declarations must be interfaces.");
                return null;
            }

            ArrayDeque deque = new ArrayDeque(1);
            deque.add(apiClass);
            // Breadth-first walk over ApiService and every interface it extends. A type parameter
            // found anywhere throws IllegalArgumentException instead of returning null.
            while (!deque.isEmpty()) {
                Class type = (Class) deque.removeFirst();
                if (type.getTypeParameters().length != 0) {
                    StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                    sb.append(type.getName());
                    // For an inherited interface, the message also names the root interface, so
                    // the generic ancestor can be traced.
                    if (type != apiClass) {
                        sb.append(" which is an interface of ");
                        sb.append(apiClass.getName());
                    }
                    String message = sb.toString();
                    throw new IllegalArgumentException(message);
                }
                Collections.addAll(deque, type.getInterfaces());
            }

            // Each method call on the proxy is routed to ServiceInvocationHandler, which uses the
            // shared ServiceCreator.
            Object proxy = Proxy.newProxyInstance(apiClass.getClassLoader(), new Class[]{apiClass}, new ServiceInvocationHandler(retrofit));
            cache.put(ApiService.class.getName().concat(baseUrl), proxy);
            return proxy;
        } else {
            ErrorLog.report(url, "baseUrl must end in /: ");
            return null;
        }
    }

    public static final class Config {
        public File cacheDir;
        public int connectTimeout;
        public int readTimeout;
    }
}
