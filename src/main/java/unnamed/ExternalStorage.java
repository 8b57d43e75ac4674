/*
 * Holds a zero index and, when the class loads, reads the external storage path and then discards
 * it.
 */
package unnamed;

import android.os.Environment;

public final class ExternalStorage {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        Environment.getExternalStorageDirectory().getPath();
    }
}
