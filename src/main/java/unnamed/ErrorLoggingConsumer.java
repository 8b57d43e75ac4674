/*
 * accept ignores its argument and resets the LiveLinkMicManager singleton; putBoolean writes one
 * boolean preference and saves it asynchronously through apply().
 */
package unnamed;

import android.content.SharedPreferences;

public final class ErrorLoggingConsumer implements io.reactivex.functions.Consumer<Object> {
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void accept(Object obj) {
        LiveLinkMicManager.getInstance().reset();
    }
}
