/*
 * Static helpers that each write one boolean to a preferences file through apply, which returns
 * before the value reaches disk.
 */
package unnamed;

import android.content.SharedPreferences;

/** Writes to a preferences file. */
public final class PrefsUtil {
    private PrefsUtil() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putBooleanPreference(SharedPreferences prefs, String key, boolean value) {
        putBoolean(prefs, key, value);
    }
}
