package unnamed;

import android.content.Intent;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.PermissionSettingActivity;

/**
 * A tap anywhere on PermissionStatusBanner opens the permission checklist, as its action button
 * does.
 */
public final class BannerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), PermissionSettingActivity.class));
    }
}
