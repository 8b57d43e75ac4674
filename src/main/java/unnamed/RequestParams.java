package unnamed;

import java.util.TreeMap;

/**
 * The parameters of a request to the app's server: MapSupport's common ones (user type, system,
 * version, timestamp, the signed-in user and the md5 check), to which the caller adds its own.
 */
public final class RequestParams {
    private RequestParams() {
    }

    public static TreeMap<String, Object> create() {
        return create(System.currentTimeMillis());
    }

    public static TreeMap<String, Object> create(long timestamp) {
        return MapSupport.plainMap(timestamp);
    }

    /** The common parameters and one of the caller's. */
    public static TreeMap<String, Object> of(String key, Object value) {
        TreeMap<String, Object> params = create();
        params.put(key, value);
        return params;
    }
}
