/*
 * Runs one of four fixed actions on the stored target, chosen by actionId, and returns. The target
 * is cast to the type that action needs, so a target of the wrong type makes run() throw
 * ClassCastException.
 */
package unnamed;

import android.widget.PopupWindow;

public final class DispatchRunnable implements Runnable {

    // selects which action run() performs on the target
    public final int actionId;

    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Supplier) obj).invoke();
                return;
            case 1:
                ((PopupWindow) obj).dismiss();
                return;
            case 2:
                ((FutureAdapter.TaskHandle) obj).cancel(true);
                return;
            // Any actionId other than 0, 1 or 2 lands here and removes the target from
            // Registry2.subscribers.
            default:
                Subscriber subscriber = (Subscriber) obj;
                Registry2.subscribers.remove(subscriber);
                return;
        }
    }
}
