/*
 * Reacts to the account-deletion result by ending the login session, sending the user to the login
 * page and closing the edit screen.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The account was deleted: the session ends and the login page opens.
 */
public final class DeleteAccountObserver implements Observer<Boolean> {
    public final UserInfoEditActivity activity;
    public final int kind;

    public DeleteAccountObserver(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean value) {
        // The value is not checked, so any emitted Boolean runs this. The session is logged out
        // before the redirect, so the login page opens without it.
        LoginSession.getInstance().logout();
        LoginFirstActivity.LoginRedirect.redirectToLogin();
        activity.finish();
    }
}
