package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.PresetAvatarActivity;

/**
 * Runs on PresetAvatarActivity's UI thread when its avatar list could not be loaded, and says so.
 */
public final class ToastRunnable implements Runnable {
    public final PresetAvatarActivity activity;
    public final int kind;

    public ToastRunnable(PresetAvatarActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.showMsg(R.string.preset_avatar_load_fail);
        }
    }
}
