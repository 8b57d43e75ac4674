package unnamed;

import android.content.Intent;

import com.peltavan.android.full.user.mine.ui.activity.PresetAvatarActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The avatar sheet's choices: a photo (camera or album, through TakePhotoDialog) or a preset
 * avatar, whose path returns under request code 1793.
 */
public final class PhotoSheetListener implements AvatarSourceDialog.Listener {
    public final UserInfoEditActivity activity;

    public PhotoSheetListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPhotoCapture() {
        activity.showTakePhotoDialog();
    }

    @Override
    public final void onPresetAvatar() {
        activity.startActivityForResult(new Intent(activity, PresetAvatarActivity.class), 1793);
    }
}
