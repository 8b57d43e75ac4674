package unnamed;

import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.WelcomeActivity;
import com.peltavan.android.full.user.publics.base.App;

/**
 * The buttons of the first start's privacy dialog. Agree stores the consent, starts the push
 * services and leaves the welcome screen for the guide pages; deny keeps the user out.
 */
public final class PrivacyDenyListener implements ComposeDialog.DialogClickListener {
    public final WelcomeActivity activity;

    public PrivacyDenyListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtOkClick(View view) {
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).apply();
        App.instance.initPush();
        activity.getWindow().getDecorView().post(activity.pendingRunnable);
    }

    @Override
    public void onBtCancelClick(View view) {
        ToastUtils.show(R.string.privacy_deny_tip);
        activity.finish();
    }
}
