package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.ProfileSetupActivity;

/** ProfileSetupActivity: a refused or failed save of the nickname is shown; the screen stays for another try. */
public final class NicknameObserver implements Observer<String> {
    public final ProfileSetupActivity activity;

    public NicknameObserver(ProfileSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        activity.showMsg(message);
    }
}
