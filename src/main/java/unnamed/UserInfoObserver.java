package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.MyQualificationImageActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * UserInfoEditActivity shows the user data it observes; MyQualificationImageActivity keeps the
 * user as the album's owner and shows their images.
 */
public final class UserInfoObserver implements Observer<UserInfo> {
    public final UserInfoEditActivity activity;
    public final int kind;
    public final MyQualificationImageActivity album;

    public UserInfoObserver(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.album = null;
    }

    public UserInfoObserver(MyQualificationImageActivity album) {
        this.activity = null;
        this.kind = 1;
        this.album = album;
    }

    @Override
    public final void onChanged(UserInfo value) {
        if (album != null) {
            album.qualificationTarget = value;
            album.updateListViewData(value.getImgs());
            return;
        }
        activity.mUserInfo = value;
        activity.refreshUserInfo();
    }
}
