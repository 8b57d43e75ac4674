package unnamed;

import android.util.Log;

/**
 * Logs a caught exception under a message prefix.
 */
public final class ExceptionLogger {
    public static void log(Throwable e, StringBuilder prefix, Throwable cause) {
        Log.e("App", prefix.append(e.getMessage()).toString(), cause);
    }
}
