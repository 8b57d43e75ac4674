/*
 * Resolves a host name to an IPv4 address over DNS-over-HTTPS and keeps results in
 * SharedPreferences for five minutes. prefetch queries the doh.pub JSON endpoint with the primary
 * OkHttp client, then retries the same URL with the fallback client, and caches whichever answer
 * arrives. prefetchApiHost runs that for one fixed host on a single background thread, with at
 * most one pending task for that host. The prefs and clients are volatile fields set from outside:
 * while prefs is null nothing is cached or read, and while primaryServer is null prefetch returns
 * null. toIpBytes turns a dotted IPv4 string into its four address bytes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.peltavan.android.full.user.BuildConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DohResolver {
    public static final DohResolver INSTANCE = new DohResolver();
    public volatile Context context;
    /**
     * Cache store; each host uses the keys ip_<host> and time_<host>, which cacheIp writes
     * together.
     */
    public volatile SharedPreferences prefs;
    public volatile OkHttpClient primaryServer;
    public volatile OkHttpClient fallbackServer;
    /**
     * Marks hosts queued or in flight for prefetch so the single-thread executor never holds a
     * second pending task for the same host.
     */
    public final Set<String> seenDomain = ConcurrentHashMap.newKeySet();
    /**
     * One worker thread named DoHDns, so prefetches run one after another and off the caller's
     * thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(task -> new Thread(task, "DoHDns"));

    public final String cachedIp(String host) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null && !TextUtils.isEmpty(host)) {
            // A missing timestamp reads as 0 and counts as no entry.
            long j = sharedPreferences.getLong("time_" + host, 0L);
            // Cached entries expire after five minutes.
            if (j != 0 && System.currentTimeMillis() - j <= 300000) {
                return sharedPreferences.getString("ip_" + host, null);
            }
        }
        return null;
    }

    public final void cacheIp(String host, String ip) {
        SharedPreferences sharedPreferences = prefs;
        // A null or empty ip is skipped, which leaves any earlier entry in place.
        if (sharedPreferences != null && !TextUtils.isEmpty(ip)) {
            // Both keys go into one editor and one apply, so the ip and its timestamp are written
            // together.
            sharedPreferences.edit().putString("ip_" + host, ip).putLong("time_" + host, System.currentTimeMillis()).apply();
        }
    }

    // Returns the first A record of the DNS JSON answer, or null.
    public static String requestDoh(OkHttpClient client, String url) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("Accept", "application/dns-json");
        Request request = requestBuilder.build();
        try {
            // try-with-resources closes the response on every return path, including the early
            // nulls.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    return null;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    return null;
                }
                String json = body.string();
                try {
                    JSONObject object = new JSONObject(json);
                    // Only a Status of 0 is accepted; a missing Status defaults to -1 and counts
                    // as failure.
                    if (object.optInt("Status", -1) == 0) {
                        JSONArray answers = object.optJSONArray("Answer");
                        if (answers != null) {
                            for (int i = 0; i < answers.length(); i++) {
                                JSONObject answer = answers.optJSONObject(i);
                                // Only answers of type 1, A records, are considered, and other
                                // record types are skipped, so the first non-empty A record wins.
                                if (answer != null && answer.optInt("type") == 1) {
                                    String ip = answer.optString("data");
                                    if (!TextUtils.isEmpty(ip)) {
                                        return ip;
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                }
                // Reached for a body that is not JSON, a non-zero Status, or a reply with no
                // usable A record.
                return null;
            }
        } catch (IOException e) {
            Log.w("DoHDns", "DoH 请求异常 url=" + url + " err=" + e.getClass().getSimpleName() + ":" + e.getMessage());
            return null;
        }
    }

    public final void prefetchApiHost() {
        // Returns early when the host already has a fresh cached ip or is already marked; add
        // returns false for a host that is already in the set.
        if (TextUtils.isEmpty("service.example") || cachedIp("service.example") != null
                || !seenDomain.add("service.example")) {
            return;
        }
        this.executor.execute(() -> {
            try {
                prefetch("service.example");
            } finally {
                // Removing the mark in finally lets a later call schedule again even when prefetch
                // throws.
                seenDomain.remove("service.example");
            }
        });
    }

    public final String prefetch(String host) {
        if (TextUtils.isEmpty(host) || primaryServer == null) {
            return null;
        }
        // Debug builds never query and always return null.
        if (BuildConfig.DEBUG) {
            Log.w("DoHDns", "[DEBUG污染] DoH 已被 debug 开关禁用，resolveSync 直接返回 null");
            return null;
        }
        String url = "https://doh.pub/dns-query?name=" + host + "&type=A";
        String ip = requestDoh(primaryServer, url);
        if (ip != null) {
            cacheIp(host, ip);
            Log.i("DoHDns", "DoH 解析成功: " + host + " -> " + ip);
            return ip;
        }
        // Only reached when the primary request gave no address; it uses the same URL.
        String fallbackIp = requestDoh(fallbackServer, url);
        if (fallbackIp != null) {
            cacheIp(host, fallbackIp);
            Log.i("DoHDns", "DoH(IP直连) 解析成功: " + host + " -> " + fallbackIp);
            return fallbackIp;
        }
        Log.w("DoHDns", "DoH 解析失败: " + host);
        return null;
    }

    public static byte[] toIpBytes(String host) throws UnknownHostException {
        if (TextUtils.isEmpty(host)) {
            throw new UnknownHostException("empty ip");
        }
        String[] parts = host.split("\\.");
        if (parts.length != 4) {
            throw new UnknownHostException("invalid IPv4: " + host);
        }
        byte[] bArr = new byte[4];
        for (int i = 0; i < 4; i++) {
            String part = parts[i];
            try {
                int value = Integer.parseInt(part);
                // Catches values that parseInt accepts but one address byte cannot hold, such as
                // 256 or -1.
                if (value < 0 || value > 255) {
                    throw new UnknownHostException("invalid IPv4 byte: " + host);
                }
                bArr[i] = (byte) value;
            } catch (NumberFormatException e) {
                // Non-numeric parts, including the empty part that "1..2.3" produces, are reported
                // as UnknownHostException.
                throw new UnknownHostException("invalid IPv4: " + host);
            }
        }
        return bArr;
    }
}
