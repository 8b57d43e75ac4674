/*
 * RxJava scheduler that runs tasks by posting them as messages to one Android Handler, so the work
 * executes on that Handler's thread. Direct scheduling posts at once and returns the wrapper as
 * its Disposable. Workers tag their messages with themselves, so disposing a worker removes every
 * message it posted. ScheduledRunnable wraps each task, sends its errors to RxErrorHandler, and
 * cancels by removing itself from the Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        // Every worker shares the scheduler's Handler but keeps its own disposed flag.
        return new HandlerScheduler.HandlerWorker(this.handler);
    }

    @Override
    public final Disposable schedule(Runnable run) {
        if (TimeUnit.NANOSECONDS != null) {
            Handler handler = this.handler;
            HandlerScheduler.ScheduledRunnable scheduledRunnable = new HandlerScheduler.ScheduledRunnable(handler, run);
            // A delay of 0 queues the task behind any messages already waiting on the Handler.
            handler.sendMessageDelayed(Message.obtain(handler, scheduledRunnable), 0L);
            return scheduledRunnable;
        }
        Preconditions.checkNotNull("unit == null");
        return null;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        /**
         * Volatile because dispose and scheduleTask may run on different threads.
         */
        public volatile boolean disposed;
        public final Handler handler;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            // Removes only messages whose obj is this worker, which is why scheduleTask sets
            // message.obj.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public final Disposable scheduleTask(Runnable run, TimeUnit unit) {
            // A disposed worker returns this shared empty disposable instead of posting.
            EmptyDisposable disposedResult = EmptyDisposable.INSTANCE;
            if (TimeUnit.NANOSECONDS != null) {
                if (this.disposed) {
                    return disposedResult;
                }
                Handler handler = this.handler;
                HandlerScheduler.ScheduledRunnable scheduledRunnable = new HandlerScheduler.ScheduledRunnable(handler, run);
                Message message = Message.obtain(handler, scheduledRunnable);
                // tag the message with this worker so dispose() can remove it
                message.obj = this;
                this.handler.sendMessageDelayed(message, 0L);
                // Checked again after posting, because dispose may run between the first check and
                // the send. Removing the callback then stops a task that has not yet run.
                if (this.disposed) {
                    this.handler.removeCallbacks(scheduledRunnable);
                    return disposedResult;
                }
                return scheduledRunnable;
            }
            Preconditions.checkNotNull("unit == null");
            return null;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public final void dispose() {
            this.handler.removeCallbacks(this);
        }

        @Override
        public final void run() {
            try {
                this.runnable.run();
            } catch (Throwable th) {
                // Errors go to the global RxJava handler instead of propagating into the Handler's
                // looper.
                RxErrorHandler.handle(th);
            }
        }
    }
}
