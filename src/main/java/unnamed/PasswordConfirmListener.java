package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

/** The set-password dialog of the local backup: hands a checked password to the callback. */
public final class PasswordConfirmListener implements DialogInterface.OnClickListener {
    public final BackupActivity activity;
    public final EditText passwordInput;
    public final EditText confirmInput;
    public final BackupActivity.PasswordCallback callback;

    public PasswordConfirmListener(BackupActivity activity, EditText passwordInput, EditText confirmInput,
            BackupActivity.PasswordCallback callback) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String password = passwordInput.getText().toString();
        // The same rules as the cloud backup's password: at least 6 characters, typed twice alike.
        if (password.length() < 6) {
            activity.showMsg("密码最少6位");
        } else if (!password.equals(confirmInput.getText().toString())) {
            activity.showMsg("两次密码不一致");
        } else {
            callback.onPasswordConfirmed(password);
        }
    }
}
