package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;

/**
 * An upload of the listener's profile ended (kind 2): the loading that it showed ends.
 */
public final class UploadProgressObserver implements Observer<Object> {
    public final ListenerUserInfoEditActivity activity;
    public final int kind;

    public UploadProgressObserver(ListenerUserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        activity.dismissLoading();
    }
}
