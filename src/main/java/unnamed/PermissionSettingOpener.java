/*
 * On any click, ignoring which view was clicked, opens PermissionSettingActivity through
 * ActivityNavigator.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.PermissionSettingActivity;

public final class PermissionSettingOpener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ActivityNavigator.start(PermissionSettingActivity.class);
    }
}
