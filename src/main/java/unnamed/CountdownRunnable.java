package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;

/**
 * The listener application notice's reading time: once a second the sure button shows the seconds
 * left; at zero it reads as the plain button and the submit state is worked out again.
 */
public final class CountdownRunnable implements Runnable {
    public final ListenerApplyActivity activity;

    public CountdownRunnable(ListenerApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.sureButton == null) {
            return;
        }
        if (activity.countdownSeconds > 0) {
            activity.sureButton.setText(activity.getString(R.string.listener_apply_countdown, activity.countdownSeconds));
            activity.countdownSeconds--;
            activity.sureButton.postDelayed(this, 1000L);
        } else {
            activity.sureButton.setText(R.string.listener_apply_sure);
            activity.refreshSubmitState();
        }
    }
}
