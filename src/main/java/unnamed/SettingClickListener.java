package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.PermissionSettingActivity;

/**
 * The permission screen's "go to settings" under the background-run tutorial: opens the app's
 * page in the system settings, where background running is allowed.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final PermissionSettingActivity activity;
    public final int kind;

    public SettingClickListener(PermissionSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppRouter.openAppInfoFromActivity(activity);
    }
}
