/*
 * Releases Releasable holders either inline on the calling thread or later on the main looper,
 * through a message whose what is 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadDispatcher {
    public final Handler handler = new Handler(Looper.getMainLooper(), new MainThreadCallback());
    public boolean isDispatching;

    public final static class MainThreadCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message message) {
            // Messages with any other what return false, so the handler's own handling still runs.
            if (message.what == 1) {
                Releasable holder = (Releasable) message.obj;
                holder.release();
                return true;
            }
            return false;
        }
    }

    /**
     * The method is synchronized and release runs while the lock is held, so a nested deliver from
     * inside release on the same thread sees isDispatching true and posts instead of recursing. A
     * forceMainThread call posts in every case.
     */
    public final synchronized void deliver(Releasable<?> holder, boolean forceMainThread) {
        if (isDispatching || forceMainThread) {
            handler.obtainMessage(1, holder).sendToTarget();
        } else {
            isDispatching = true;
            holder.release();
            isDispatching = false;
        }
    }
}
