/*
 * Opens the system's per-app notification settings for the hosting activity's own package when the
 * bound view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

/** The settings button opens the system's notification settings of this app. */
public final class SettingsClickListener implements View.OnClickListener {
    public final InteractionNoticeActivity activity;
    public final int kind;

    public SettingsClickListener(InteractionNoticeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // ACTION_APP_NOTIFICATION_SETTINGS reads the target app from EXTRA_APP_PACKAGE, and the
        // activity's package name makes it this app's page.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
