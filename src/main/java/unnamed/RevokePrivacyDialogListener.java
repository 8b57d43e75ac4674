package unnamed;

import android.view.View;

import com.peltavan.android.full.user.publics.base.App;

/**
 * HelpNotesActivity's revoke-consent dialog: confirming withdraws the privacy consent that the
 * welcome screen asked for, signs the user out and closes the app, so the next start asks again.
 */
public final class RevokePrivacyDialogListener implements ComposeDialog.DialogClickListener {

    @Override
    public void onBtCancelClick(View view) {
    }

    @Override
    public void onBtOkClick(View view) {
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", false).apply();
        LoginSession.getInstance().logout();
        App.exitApp();
    }
}
