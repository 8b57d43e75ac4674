/*
 * Deletes each top-level entry of the app's cache directory through
 * SettingActivity.deleteRecursively, and reports whether every deletion succeeded.
 */
package unnamed;

import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.mine.ui.activity.SettingActivity;

import java.util.concurrent.Callable;

/**
 * Deletes what the app's cache directory holds; true when everything went.
 */
public final class CacheDirDeleteCallable implements Callable<Boolean> {
    @Override
    public final Boolean call() {
        boolean deleted = true;
        String[] children = App.instance.getCacheDir().list();
        // list() yields null if the directory cannot be read; then nothing is deleted and true is
        // returned.
        if (children != null) {
            for (String child : children) {
                // The &= keeps deleting after a failure, while any single false makes the whole
                // result false.
                deleted &= SettingActivity.deleteRecursively(new java.io.File(App.instance.getCacheDir(), child));
            }
        }
        return deleted;
    }
}
