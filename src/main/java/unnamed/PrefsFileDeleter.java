/*
 * Deletes the named shared preferences file through the app's deleteSharedPreferences.
 */
package unnamed;

import com.peltavan.android.full.user.publics.base.App;

public final class PrefsFileDeleter {

    public static void clearPreferences(App context, String name) {
        context.deleteSharedPreferences(name);
    }

}
