package unnamed;

import android.text.TextUtils;

import java.util.TreeMap;

/**
 * The parameters every request to the app's server carries (user type, system, version,
 * timestamp, the signed-in user), in key order; the caller adds its own and the md5 check.
 */
public final class MapSupport {
    /** The app's version as the server knows it. */
    public static final String VERSION = "6.9.2";

    private MapSupport() {
    }

    public static TreeMap<String, Object> baseParams(long timestamp) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("usertype", LoginSession.getInstance().getUserType());
        params.put("system", "android");
        params.put("version", VERSION);
        params.put("timestamp", timestamp);
        String userId = LoginSession.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        return params;
    }

    public static TreeMap<String, Object> signedMap(long timestamp) {
        return baseParams(timestamp);
    }

    /** The base parameters with the logged-in user and a signed random code. */
    public static TreeMap<String, Object> plainMap(long timestamp) {
        TreeMap<String, Object> params = baseParams(timestamp);
        String userId = LoginSession.getInstance().getUserId();
        String code = StringHelper.randomNumericString();
        params.put("code", code);
        params.put("md5check", HashUtil.md5(code + userId + "<sign-salt>" + timestamp));
        return params;
    }
}
