/*
 * Unwraps the user from the result, stores it on the activity and in UserConfigStore, then sets
 * the harass switch from the activity's own check.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.ui.activity.SettingActivity;

/**
 * The signed-in user's data arrived (kind 4: SettingActivity): it is kept and the harass switch
 * shows its state.
 */
public final class ActivityResultConsumer implements Consumer<Object> {
    public final SettingActivity activity;
    public final int kind;

    public ActivityResultConsumer(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        UserInfo answer = (UserInfo) result;
        // A wrapping response carries the user in getData. A bare UserInfo has none and is used as
        // is.
        UserInfo userInfo = answer.getData() != null ? answer.getData() : answer;
        activity.currentUser = userInfo;
        UserConfigStore.getInstance().save(userInfo);
        if (activity.harassItem != null) {
            activity.harassItem.setSwitchChecked(activity.isHarassEnabled());
        }
    }
}
