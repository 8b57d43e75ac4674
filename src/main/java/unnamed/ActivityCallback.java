/*
 * Routes one result to one of three activities, chosen by an integer kind fixed at construction.
 * It serves both as an RxJava consumer and as a LiveData observer, and onChanged simply forwards
 * to accept. Each branch casts the stored activity and the incoming value to the types that branch
 * expects, so the kind, the activity and the value type must match or a ClassCastException
 * follows.
 */
package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;
import com.peltavan.android.full.user.mine.ui.activity.SettingActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbAllListActivity;

public final class ActivityCallback implements io.reactivex.functions.Consumer<Object>, androidx.lifecycle.Observer<Object> {

    /**
     * Selects the branch in accept: 0 saves edited user info, 3 reports the result of clearing the
     * cache, and any other value shows a string message.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityCallback(BaseActivity aty, int kind) {
        this.kind =  kind;
        activity = aty;
    }

    /** As an observer of a view model's event, the same handling. */
    @Override
    public final void onChanged(Object obj) {
        accept(obj);
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                ListenerUserInfoEditActivity mineUserInfoEditActivity = (ListenerUserInfoEditActivity) baseActivity;
                UserInfo object = (UserInfo) obj;
                mineUserInfoEditActivity.showMsg(R.string.user_info_edit_success);
                // The user info is saved before finish, so the stored config is already updated
                // when the screen closes.
                UserConfigStore.getInstance().save(object);
                mineUserInfoEditActivity.finish();
                return;
            case 3:
                // SettingActivity's cache directory was deleted (or failed to be): the loading
                // ends with the result.
                SettingActivity settingActivity = (SettingActivity) baseActivity;
                settingActivity.dismissLoading();
                if (obj instanceof Throwable) {
                    settingActivity.showMsg(ErrorMessages.getMessage(settingActivity, (Throwable) obj));
                } else {
                    settingActivity.showMsg(R.string.clear_success);
                }
                return;
            // Any kind other than 0 or 3 lands here and expects the value to be a String.
            default:
                WbAllListActivity wbAllListActivity = (WbAllListActivity) baseActivity;
                String str = (String) obj;
                wbAllListActivity.showMsg(str);
                return;
        }
    }
}
