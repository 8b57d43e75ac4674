package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * A photo was uploaded: the avatar shows it at once (the field is saved after).
 */
public final class UploadImageObserver implements Observer<String> {
    public final UserInfoEditActivity activity;
    public final int kind;

    public UploadImageObserver(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String value) {
        if (activity.mPhotoType == 0 && activity.mIvPortrait != null) {
            ImageLoadUtils.loadUserAvatar(activity.mIvPortrait, value);
        }
    }
}
