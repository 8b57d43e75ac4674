/*
 * Runnable with two jobs chosen by kind. Kind 0 loads an emoji font configuration using a given
 * thread pool and reports any failure to a listener. Any other kind parses a JSON server response
 * and calls the success or failure path of a send callback. The three object slots are cast
 * differently for each kind, so the constructor arguments must be passed in the order that kind
 * expects.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmojiInitTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public EmojiInitTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EmojiCompatInitializer.b loader = (EmojiCompatInitializer.b) this.first;
                androidx.emoji2.text.d.h listener = (androidx.emoji2.text.d.h) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    androidx.emoji2.text.d.b config = androidx.emoji2.text.a.a(loader.a);
                    // A missing configuration becomes an exception, so it reaches the same catch
                    // block as every other failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.g.b fontLoader = (androidx.emoji2.text.g.b) config.a;
                    // The executor is assigned while holding the font loader's lock object d.
                    synchronized (fontLoader.d) {
                        fontLoader.f = threadPoolExecutor;
                    }
                    config.a.a(new androidx.emoji2.text.e(listener, threadPoolExecutor));
                } catch (Throwable th) {
                    // On any failure the listener is told and the pool is shut down.
                    listener.a(th);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            default: {
                NetworkService.ResponseHandler handler = (NetworkService.ResponseHandler) this.first;
                String result = (String) this.second;
                NetworkService.SendCallback callback = (NetworkService.SendCallback) this.third;
                // Responses that arrive after the service has been closed are dropped without
                // calling the callback.
                if (!handler.this$0.isClosed) {
                    try {
                        JSONObject jSONObject = new JSONObject(result);
                        // optBoolean returns false when success is missing or not a boolean, so
                        // such responses take the failure path.
                        if (jSONObject.optBoolean("success")) {
                            // A missing or non-object data field is replaced by an empty
                            // JSONObject, so onSuccess never receives null.
                            callback.onSuccess(jSONObject.optJSONObject("data") == null ? new JSONObject()
                                    : jSONObject.optJSONObject("data"));
                        } else {
                            // A missing code falls back to E_UNKNOWN, and a missing msg falls back
                            // to a fixed default message.
                            NetworkService.notifyFailure(handler.this$0, callback, jSONObject.optString("code", "E_UNKNOWN"),
                                    jSONObject.optString("msg", "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"));
                        }
                    } catch (JSONException unused) {
                        // Text that fails to parse is also reported as E_UNKNOWN, with a separate
                        // fixed message.
                        NetworkService.notifyFailure(handler.this$0, callback, "E_UNKNOWN",
                                "\u670d\u52a1\u8fd4\u56de\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
                    }
                }
                return;
            }
        }
    }
}
