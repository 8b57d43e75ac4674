/*
 * Routes values from a LiveData observer to one of two activities, chosen by the mode fixed at
 * construction. Mode 0 treats the value as a String message for a MainActivity. Any other mode
 * treats it as a UserInfo: it shows the edit-success string on a MyQualificationImageActivity and
 * then stores the info through UserInfoManager.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyQualificationImageActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

public final class ActionDispatcher implements Observer<Object> {
    public final BaseActivity activity;

    public final int mode;

    public ActionDispatcher(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.mode) {
            case 0:
                ((MainActivity) baseActivity).showMsg((String) obj);
                return;
            default:
                UserInfo userInfo = (UserInfo) obj;
                ((MyQualificationImageActivity) baseActivity).showMsg(R.string.user_info_edit_success);
                UserInfoManager.getInstance().updateUserInfo(userInfo);
                return;
        }
    }
}
