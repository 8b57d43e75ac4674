/*
 * Error handler for a settings toggle request: it puts the harassItem switch back to the state
 * given at construction and shows the error text when there is any.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.ui.activity.SettingActivity;

public final class SettingErrorConsumer implements Consumer {
    public final SettingActivity activity;
    public final boolean checked;

    public SettingErrorConsumer(SettingActivity settingActivity, boolean checked) {
        this.activity = settingActivity;
        this.checked = checked;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        SettingActivity settingActivity = this.activity;
        settingActivity.harassItem.setSwitchChecked(this.checked);
        // An empty or null message from ErrorMessages shows nothing, though the switch is still
        // reset.
        String strE = ErrorMessages.getMessage(settingActivity.getApplication(), th);
        if (!TextUtils.isEmpty(strE)) {
            settingActivity.showMsg(strE);
        }
    }
}
