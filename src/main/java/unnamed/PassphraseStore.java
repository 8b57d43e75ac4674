package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * The key of the Room database: made at random on the first call and kept in the app's private
 * preferences, so every later start opens the same file with the same key.
 */
public final class PassphraseStore {
    private static final String PREFS = "room_passphrase";
    private static final String KEY = "passphrase";

    private PassphraseStore() {
    }

    public static synchronized char[] load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String passphrase = prefs.getString(KEY, null);
        if (passphrase == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            passphrase = hex.toString();
            prefs.edit().putString(KEY, passphrase).commit();
        }
        return passphrase.toCharArray();
    }
}
