/*
 * Sets an activity's requested orientation, swallowing any exception it throws. On Android O and
 * later, it posts the change to the decor view when the window has translucent status or
 * navigation bars, or is of overlay or toast type. setOrientationSafely also skips finishing or
 * destroyed activities and routes calls onto the main thread.
 */
package unnamed;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public final class OrientationUtils {

    public static void setOrientation(AppCompatActivity appCompatActivity, int orientation) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams attributes = appCompatActivity.getWindow().getAttributes();
                int flags = attributes.flags;
                // 1 when either translucent bar flag is set, otherwise 0.
                int translucent = (((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) || ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0)) ? 1 : 0;
                int type = attributes.type;
                // translucent bars or overlay windows: apply the orientation after the decor view is laid out
                if (translucent != 0 || type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY || type == WindowManager.LayoutParams.TYPE_TOAST) {
                    appCompatActivity.getWindow().getDecorView().post(() -> {
                        try {
                            appCompatActivity.setRequestedOrientation(orientation);
                        } catch (Exception e) {
                            // The message is inspected and dropped, so a failure leaves the
                            // orientation unchanged without any report.
                            TextUtils.isEmpty(e.getMessage());
                        }
                    });
                    return;
                }
            }
            appCompatActivity.setRequestedOrientation(orientation);
        } catch (Exception e) {
            String message = e.getMessage();
            TextUtils.isEmpty(message);
        }
    }

    public static void setOrientationSafely(AppCompatActivity appCompatActivity, int i) {
        if (appCompatActivity.isFinishing() || appCompatActivity.isDestroyed()) {
            return;
        }
        // Off the main thread the call is handed to runOnUiThread; on it, setOrientation runs
        // directly.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            appCompatActivity.runOnUiThread(() -> setOrientation(appCompatActivity, i));
        } else {
            setOrientation(appCompatActivity, i);
        }
    }
}
