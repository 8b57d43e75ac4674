/*
 * Runnable that hands a message string to the ExamShellActivity hosting the bridge's callback
 * fragment. It does nothing when the bridge is inactive, when the fragment is null, or when the
 * fragment is not attached to an activity.
 */
package unnamed;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

public final class ActivityCallbackTask implements Runnable {
    public final QuizBridge bridge;
    public final String message;

    public ActivityCallbackTask(QuizBridge bridge, String message) {
        this.bridge = bridge;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuizBridge bridge = this.bridge;
        if (bridge.active) {
            androidx.fragment.app.Fragment fragment = bridge.callback;
            if (fragment != null) {
                ExamShellActivity activity = (ExamShellActivity) fragment.getActivity();
                if (activity != null) {
                    activity.handleBridgeMessage(this.message);
                }
            }
        }
    }
}
