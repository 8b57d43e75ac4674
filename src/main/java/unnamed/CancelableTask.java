/*
 * Cancellation handle that runs a bound CancelAction, guarded by a flag that starts at 0 and must
 * be swapped to 1 for the action to run.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;

public final class CancelableTask implements Cancellable2 {
    public final Object target;
    /**
     * Set only by the CancelAction constructor; the ConversationActivity constructor leaves it
     * null, while cancel() needs both the flag and a CancelAction target.
     */
    public Object cancelFlag;

    public CancelableTask(CancelAction action) {
        this.target = action;
        this.cancelFlag = new AtomicFlag(0);
    }

    public CancelableTask(ConversationActivity activity) {
        this.target = activity;
    }

    @Override
    public void cancel() {
        {
            Object flagObj = cancelFlag;
            if (((AtomicFlag) (Object) flagObj).compareAndSet(0, 1)) {
                ((CancelAction) (Object) target).invoke();
            }
        }
    }
}
