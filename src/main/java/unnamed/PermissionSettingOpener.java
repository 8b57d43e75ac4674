package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.PermissionSettingActivity;
import com.peltavan.android.full.user.mine.ui.view.PermissionStatusBanner;

public final class PermissionSettingOpener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // These values are read but not used; the click only opens the settings screen.
        int defaultMode = PermissionStatusBanner.DEFAULT_VALUE;
        int requestCode = PermissionSettingActivity.NONE;
        ActivityNavigator.start(PermissionSettingActivity.class);
    }
}
