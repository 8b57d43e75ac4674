/*
 * Shows each non-null string emitted by observed data as a message on the call record activity.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.UserCallRecordListActivity;

public final class CallRecordObserver implements Observer<Object> {
    public final UserCallRecordListActivity activity;

    public CallRecordObserver(UserCallRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        // A non-String value fails the cast, and null is skipped without any message.
        String msg = (String) obj;
        if (msg != null) {
            activity.showMsg(msg);
        }
    }
}
