/*
 * Static preference helpers: one throws BadStateException on every call, and the other writes a
 * string through an editor committed with asynchronous apply.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceUtils {
    public static void throwUnsupported() {
        throw new BadStateException();
    }

    public static void putStringPreference(SharedPreferences sharedPreferences, String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
