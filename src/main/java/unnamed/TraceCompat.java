/*
 * Forwards to android.os.Trace; setCounter takes the value first and widens it to long.
 */
package unnamed;

import android.os.Trace;

public final class TraceCompat {
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static void setCounter(int value, String name) {
        Trace.setCounter(name, value);
    }
}
