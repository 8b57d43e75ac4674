/*
 * Runs a CallableTask as a single-value reactive source. Subscribing runs the task once and
 * delivers Boolean.TRUE or the thrown error to the observer. call() runs the task synchronously
 * and returns the same TRUE.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableSingle<T> extends ah5<T> implements Callable<T> {

    public final CallableTask task;

    public CallableSingle(CallableTask callableTask) {
        this.task = callableTask;
    }

    @Override
    public final void b(hh5<? super T> observer) {
        xx1 disposable = new xx1<>(observer);
        observer.c(disposable);
        // The observer gets the disposable before the task runs. If disposable.b() is then true,
        // the task is never run.
        if (!disposable.b()) {
            Boolean api = null;
            try {
                this.task.call();
                api = Boolean.TRUE;
            } catch (Throwable e) {
                ErrorReporter2.report(e);
                // A failure reaches onError only while disposable.b() is false. Otherwise the
                // failure goes to RxErrorHandler.handle.
                if (!disposable.b()) {
                    observer.onError(e);
                    return;
                } else {
                    RxErrorHandler.handle(e);
                    return;
                }
            }
            int state = disposable.get();
            // 54 is the bits 2, 4, 16 and 32, so emission happens only when none of them is set.
            // State 8 stores the value in disposable.b and sets 16 before calling d(null). Any
            // other state sets 2 and passes the value to d.
            if ((state & 54) == 0) {
                hh5 obs = disposable.a;
                if (state == 8) {
                    disposable.b = api;
                    disposable.lazySet(16);
                    obs.d(null);
                } else {
                    disposable.lazySet(2);
                    obs.d(api);
                }
                // onComplete follows unless the state became 4 while d ran.
                if (disposable.get() != 4) {
                    obs.onComplete();
                }
            }
        }
    }

    @Override
    public final T call() throws Exception {
        this.task.call();
        return (T) Boolean.TRUE;
    }
}
