package unnamed;

import com.bumptech.glide.Glide;
import com.peltavan.android.full.user.publics.base.App;

/**
 * Empties Glide's disk cache; it must run off the main thread.
 */
public final class CacheClearRunnable implements Runnable {
    @Override
    public final void run() {
        Glide.get(App.instance).clearDiskCache();
    }
}
