package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseActivity;

/**
 * A step of a screen's upload stopped with this message (a string resource): the loading view
 * goes and the message shows.
 */
public final class ProgressObserver implements Observer<Integer> {
    public final BaseActivity activity;
    public final int kind;

    public ProgressObserver(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Integer message) {
        activity.dismissLoading();
        if (message != null) {
            activity.showMsg(message);
        }
    }
}
