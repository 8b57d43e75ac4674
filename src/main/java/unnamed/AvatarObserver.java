package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.ProfileSetupActivity;

/** ProfileSetupActivity: a refused or failed save of the avatar is shown; the screen stays for another try. */
public final class AvatarObserver implements Observer<String> {
    public final ProfileSetupActivity activity;

    public AvatarObserver(ProfileSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        activity.showMsg(message);
    }
}
