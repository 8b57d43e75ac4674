/*
 * Singleton HTTP client for JSON POST calls to a fixed API base. finish, submit and post build a
 * JSON body and hand it to send, which adds the bearer token, tracks the call in pendingCalls and
 * enqueues it. Each reply is read on the OkHttp thread and then handled on the main thread. There
 * it reaches the callback either as an event or as a JSON result. Replies that carry a "$event"
 * field pass through dispatchEvent, which also feeds the token and voided listeners. cancelAll
 * sets a flag that nothing here clears, and from then on requests, token updates and callbacks not
 * yet posted are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.peltavan.android.full.user.publics.network.MajorEx;
import com.peltavan.android.full.user.publics.network.ServerSetting;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求服务类
 *
 */
public final class NetworkService {
    /**
     * Content type of every body that post builds; OkHttp encodes the string in the charset named
     * here.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    public static final MediaType JPEG_MEDIA_TYPE = MediaType.get("image/jpeg");
    /**
     * Each request path is appended directly to this prefix.
     */
    private static final String BASE_URL = "https://m.app.example/proctor/api/";
    /**
     * Created lazily by getInstance; the constructor is public, so separate instances can still be
     * made.
     */
    public static NetworkService instance;

    /**
     * Base client with a 10 s connect, 15 s read and 30 s write timeout, plus the shared server
     * interceptor.
     */
    public final OkHttpClient client;
    /**
     * Copy of client with a 45 s read timeout. newBuilder keeps the interceptor, the other
     * timeouts and the shared connection pool.
     */
    public final OkHttpClient longTimeoutClient;
    /**
     * Same derivation as longTimeoutClient, but with a 12 s read timeout.
     */
    public final OkHttpClient shortTimeoutClient;
    /**
     * Holds calls that were enqueued and have not finished. It is guarded by this instance's
     * monitor and emptied by cancelAll.
     */
    public final ArrayList<Call> pendingCalls = new ArrayList<>();
    /**
     * Moves every reply outcome from send onto the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so OkHttp threads see the write from cancelAll without taking the lock.
     */
    public volatile boolean cancelled = false;
    /**
     * Read and written only through the synchronized accessors. A null or empty token means no
     * Authorization header is sent.
     */
    public String token;
    /**
     * Optional; dispatchEvent notifies it on E_VOIDED and skips it when null.
     */
    public VoidedListener voidedListener;
    /**
     * Optional; dispatchEvent hands it the message of an E_KEY event.
     */
    public TokenListener tokenListener;

    public NetworkService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.addInterceptor(ServerSetting.INTERCEPTOR);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        client = builder.build();
        // Both variants are derived from the finished base client, so each differs from it only in
        // read timeout.
        OkHttpClient.Builder longBuilder = client.newBuilder();
        longBuilder.readTimeout(45L, TimeUnit.SECONDS);
        longTimeoutClient = longBuilder.build();
        OkHttpClient.Builder shortBuilder = client.newBuilder();
        shortBuilder.readTimeout(12L, TimeUnit.SECONDS);
        shortTimeoutClient = shortBuilder.build();
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized NetworkService getInstance() {
        if (instance == null) {
            instance = new NetworkService();
        }
        return instance;
    }

    /**
     * Listeners run before the callback, and cancelled is checked again after them, so a listener
     * that calls cancelAll keeps the event from reaching the callback. For example, E_KEY with
     * message m first gives m to the token listener, then passes E_KEY and m to callback.onEvent.
     * Events other than E_KEY and E_VOIDED go only to the callback.
     */
    public static void dispatchEvent(NetworkService service, SendCallback callback, String event, String content) {
        if (!service.cancelled) {
            if ("E_KEY".equals(event) && service.tokenListener != null) {
                service.tokenListener.onToken(content);
            }
            if ("E_VOIDED".equals(event) && service.voidedListener != null) {
                service.voidedListener.onVoided();
            }
            if (!service.cancelled) {
                callback.onEvent(event, content);
            }
        }
    }

    public synchronized String getToken() {
        return token;
    }

    /**
     * Ignored once cancelAll has run, so the stored token stays as it was.
     */
    public synchronized void setToken(String token) {
        if (!cancelled) {
            this.token = token;
        }
    }

    /**
     * Parses the user parameters from MajorEx for the current time. It returns null when they have
     * no non-empty userid, or when the call or the parsing throws.
     */
    public static JSONObject getLoginUser() {
        try {
            JSONObject value = new JSONObject(MajorEx.getUserParams(System.currentTimeMillis()));
            String userId = value.optString("userid");
            if (userId.isEmpty()) {
                return null;
            }
            return value;
        } catch (Exception ignored){

        }
        return null;
    }

    /**
     * The flag is set before the lock is taken. A send that reaches its locked check afterwards
     * sees the flag and does not register its call. Calls are cancelled outside the lock from a
     * snapshot, and their OkHttp callbacks then return early on the flag.
     */
    public void cancelAll() {
        cancelled = true;
        ArrayList<Call> calls;
        synchronized (NetworkService.this) {
            calls = new ArrayList<>(pendingCalls);
            pendingCalls.clear();
        }
        for (Call call : calls) {
            call.cancel();
        }
    }

    /**
     * Sends cam and last_seq. setup_issues is added only for a non-empty list, so a null list and
     * an empty list both omit the key. A JSONException stops filling the body, but the request is
     * still sent.
     */
    public void finish(int cam, int lastSeq, ArrayList<String> setupIssues, SendCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("cam", cam);
            body.put("last_seq", lastSeq);
            if (setupIssues != null && !setupIssues.isEmpty()) {
                body.put("setup_issues", new JSONArray(setupIssues));
            }
        } catch (JSONException ignored) { }
        post("finish", body, callback);
    }

    /**
     * status goes out under the key score, and verified goes out as passed 1 or 0. switch_out is
     * omitted when the array is null or empty.
     */
    public void submit(int status, boolean verified, JSONArray switchCount, SendCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("score", status);
            body.put("passed", verified ? 1 : 0);
            if (switchCount != null && switchCount.length() > 0) {
                body.put("switch_out", switchCount);
            }
        } catch (JSONException ignored) { }
        post("submit", body, callback);
    }

    /**
     * A null body is sent as an empty JSON object, and this path always uses the base client.
     */
    public void post(String path, JSONObject json, SendCallback callback) {
        if (json == null) {
            json = new JSONObject();
        }
        String body = json.toString();
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, body);
        send(client, path, requestBody, callback);
    }

    /**
     * Returns without sending or calling back once cancelled is set.
     */
    public void send(OkHttpClient client, String path, RequestBody requestBody, SendCallback callback) {
        if (cancelled) {
            return;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(BASE_URL + path);
        builder.post(requestBody);
        // The token is read once through the synchronized getter, so a later setToken does not
        // change this request.
        String token = getToken();
        if (token != null && !token.isEmpty()) {
            builder.addHeader("Authorization", "Bearer " + token);
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        // Second cancelled check, under the same lock cancelAll uses. It closes the gap between
        // the first check and registration, so no call is added after cancelAll has taken its
        // snapshot.
        synchronized (this) {
            if (cancelled) {
                return;
            }
            pendingCalls.add(call);
        }
        call.enqueue(new Callback() {
            // Runs first in both outcomes, so the list only ever holds calls that are still in
            // flight.
            void removeCall() {
                synchronized (NetworkService.this) {
                    pendingCalls.remove(call);
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                removeCall();
                if (cancelled) {
                    return;
                }
                // A network failure becomes an E_NET event with a fixed message, posted to the
                // main thread.
                mainHandler.post(() -> callback.onEvent("E_NET", "网络异常，请检查网络后重试"));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                removeCall();
                String content = "";
                // If reading the body fails, content stays empty. Parsing then fails, and the
                // reply is reported as E_ERROR.
                try {
                    ResponseBody b = response.body();
                    if (b != null) {
                        content = b.string();
                    }
                } catch (IOException ignored) { }
                // Closed on the OkHttp thread after the body is read; only the text crosses to the
                // main thread.
                response.close();
                if (cancelled) {
                    return;
                }
                final String responseText = content;
                mainHandler.post(() -> {
                    JSONObject object;
                    try {
                        object = new JSONObject(responseText);
                    } catch (Exception ignored) {
                        object = null;
                    }
                    // The HTTP status is not checked here: any JSON body moves on, and anything
                    // else reaches onEvent as E_ERROR with the raw text.
                    if (object == null) {
                        callback.onEvent("E_ERROR", "Response isn't JSON: " + responseText);
                        return;
                    }
                    // optString returns an empty string when the key is absent. So a reply such as
                    // {"$event":"E_KEY","$message":"t"} becomes an event, while a reply without
                    // "$event" reaches onJsonResult whole.
                    String eventType = object.optString("$event");
                    if (!eventType.isEmpty()) {
                        dispatchEvent(NetworkService.this, callback, eventType, object.optString("$message"));
                        return;
                    }
                    callback.onJsonResult(object);
                });
            }
        });
    }

    /**
     * From send, both methods run on the main thread, and each reply produces at most one of them.
     */
    public interface SendCallback {
        void onEvent(String event, String message);

        void onJsonResult(JSONObject obj);
    }

    public interface TokenListener {
        void onToken(String token);
    }

    public interface VoidedListener {
        void onVoided();
    }
}
