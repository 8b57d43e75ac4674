/*
 * Shows each non-empty string that a view model's LiveData emits as a message on the given
 * activity.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseActivity;

/**
 * Shows a view model's message as a toast on its screen.
 */
public final class MessageObserver implements Observer<String> {
    public final BaseActivity activity;
    public final int type;

    public MessageObserver(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(String value) {
        // TextUtils.isEmpty also covers null, so a cleared value shows nothing.
        if (!TextUtils.isEmpty(value)) {
            activity.showMsg(value);
        }
    }
}
