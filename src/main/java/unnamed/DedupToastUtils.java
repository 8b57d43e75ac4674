/*
 * Shows short toasts on the main thread but drops a repeat of the last shown message within 1000
 * ms. The static lastShownTime and lastMessage are shared by every caller.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class DedupToastUtils {
    public static long lastShownTime;
    public static String lastMessage;

    public static void showToast(final Context context, final String message) {
        long currentTime = System.currentTimeMillis();
        // The window restarts only after a full second, so a different message inside it is shown
        // without moving lastShownTime. Example: A at 0 ms is shown, A at 500 is dropped, B at 600
        // is shown, B at 900 is dropped.
        if (currentTime - lastShownTime >= 1000) {
            lastShownTime = currentTime;
        } else if (TextUtils.equals(message, lastMessage)) {
            return;
        }
        Singleton.getInstance();
        Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            lastMessage = message;
            return;
        }
        // Off the main thread the toast is posted to the main looper, and lastMessage changes only
        // when that runnable runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Singleton.getInstance();
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                lastMessage = message;
            }
        });
    }
}
