/*
 * Observes results for two screens chosen by taskId. Id 0 passes expert info to
 * LiveRoomAnchorFragment.H; any other id handles a saved profile field for ProfileSetupActivity.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ProfileSetupActivity;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAnchorFragment;

public final class ProfileSetupCallback implements Observer {

    public final int taskId;
    public final Object payload;

    public ProfileSetupCallback(Object payload,int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void onChanged(Object object) {
        switch (taskId) {
            case 0:
                LiveRoomAnchorFragment.H((LiveRoomAnchorFragment) payload,(ExpertInfo) object);
                break;
            default:
                ProfileSetupActivity activity = (ProfileSetupActivity) payload;
                // Expects a two-string array of field and value; a null result does nothing.
                Object[] objects = (Object[]) object;
                if (objects != null) {
                    String field = (String) objects[0];
                    String value = (String) objects[1];
                    UserInfo userInfo = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
                    // Keeps the locally stored user in step: only faceJPG and nickname change it,
                    // and any other field saves the user as loaded.
                    if (userInfo != null) {
                        if ("faceJPG".equals(field)) {
                            userInfo.setFaceJPG(value);
                        } else if ("nickname".equals(field)) {
                            userInfo.setNickname(value);
                        }
                        UserConfigStore.getInstance().save(userInfo);
                    }
                    // Saving both a photo and a nickname takes two rounds. A faceJPG result with a
                    // pending nickname starts the nickname save and clears mNickname, so the
                    // following nickname result shows the saved message and closes the screen.
                    if (!"faceJPG".equals(field) || activity.mNickname == null) {
                        activity.showMsg(R.string.profile_setup_saved);
                        activity.finish();
                    } else { // 继续保存昵称
                        activity.mViewModel.updateField("nickname", activity.mNickname);
                        activity.mNickname = null;
                    }
                }
        }
    }
}
