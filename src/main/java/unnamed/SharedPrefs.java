/*
 * Opens encrypted preference files and writes typed values into a preferences editor.
 * openEncryptedPrefs returns null instead of throwing, and putValue picks the editor method from
 * the value's runtime type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

public final class SharedPrefs {
    public static SharedPreferences openEncryptedPrefs(Context context, String name, boolean create) {
        // The encrypted store named name + ".enc" is kept as that name plus .xml under
        // shared_prefs. This path lets the method check for an existing file before any key is
        // made, and with create false and no file the result is null.
        File file = new File(context.getApplicationInfo().dataDir + "/shared_prefs/" + name + ".enc.xml");
        if (!create && !file.exists()) {
            return null;
        }
        try {
            MasterKey keyAlias = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            return EncryptedSharedPreferences.create(context, name.concat(".enc"), keyAlias,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Throwable e) {
            // Any failure, whether in key creation or in opening the file, ends with null, just as
            // a missing file does when create is false.
            String message = new StringBuilder("openRaw(create=").append(create).append(") failed: ").append(e.getMessage()).toString();
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
            return null;
        }
    }

    /**
     * Strings, Integers, Longs, Floats, Booleans and Sets are written; any other value, including
     * null or a Double, leaves the editor unchanged. A Set is copied into a new HashSet before it
     * is stored.
     */
    public static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
            return;
        }
        if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
            return;
        }
        if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
            return;
        }
        if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
            return;
        }
        if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Set) {
            editor.putStringSet(key, new HashSet<>((Set) value));
        }
    }
}
