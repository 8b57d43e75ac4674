package unnamed;

import android.util.Log;

/**
 * Logs a caught exception: the message prefix followed by the exception's message.
 */
public final class Logger2 {
    public static void log(Throwable e, StringBuilder prefix, Throwable cause) {
        Log.e("App", prefix.append(e.getMessage()).toString(), cause);
    }
}
