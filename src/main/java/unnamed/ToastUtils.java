/*
 * Shows toasts with the application context App.instance from any thread. Every public method ends
 * in toast, which drops null text, shows at once on the main thread and otherwise posts the toast
 * to a main-looper Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.peltavan.android.full.user.publics.base.App;

/**
 * Short and long toasts from any thread, by text or by string resource.
 */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static void toast(CharSequence text, int duration) {
        // With null text or no App.instance, nothing is shown.
        if (text == null || App.instance == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.instance, text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(App.instance, text, duration).show());
        }
    }

    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    /**
     * getString runs before toast's checks, so App.instance must already be set here and in
     * showLong(int).
     */
    public static void show(int resId) {
        toast(App.instance.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToastResId(int resId) {
        show(resId);
    }

    public static void showLong(int resId) {
        toast(App.instance.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(String text) {
        toast(text, Toast.LENGTH_LONG);
    }
}
