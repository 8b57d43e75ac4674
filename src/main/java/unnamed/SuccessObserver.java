package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;

/**
 * A publishing screen's work went through: it says so, the lists reload (a RefreshEvent), and
 * the screen closes.
 */
public final class SuccessObserver implements Observer<Object> {
    public final BaseActivity activity;
    public final int kind;

    public SuccessObserver(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        activity.dismissLoading();
        activity.showMsg(R.string.publish_success);
        FlowLaunchersKt.eventChannel.tryEmit(new RefreshEvent());
        activity.finish();
    }
}
