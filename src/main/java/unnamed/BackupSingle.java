/*
 * Runs a callable once per subscription and delivers its result through a DeferredState, an atomic
 * state word that coordinates this producer with the subscriber's requests and cancellation. call
 * runs the same callable with the same non-null check, for callers that want the value
 * synchronously. After the value is computed, the loop reads the state, and depending on it either
 * emits at once, parks the value, or gives up.
 */
package unnamed;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Calls the callable for each subscriber and emits its non-null result, then completes.
 * State 4 of the subscription marks it as cancelled.
 */
public final class BackupSingle<T> extends Flowable<T> implements Callable<T> {
    public final Callable<? extends T> callable;

    public BackupSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public final T call() throws Exception {
        T v = callable.call();

        Preconditions2.requireNonNull(v, "The callable returned a null value");

        return v;
    }

    @Override
    public final void subscribeActual(ResultCallback5 observer) {
        DeferredState deferred = new DeferredState<>(observer);

        // onSubscribe comes before the callable runs, so the subscriber can already request or
        // cancel while the value is being computed.
        observer.onSubscribe(deferred);

        T v;

        try {
            v = callable.call();

            Preconditions2.requireNonNull(v, "The callable returned a null value");
        } catch (Throwable e) {
            // Fatal errors are rethrown; others go to the subscriber unless the state is already
            // 4, in which case they go to the global error handler instead.
            ErrorReporter2.throwIfFatal(e);
            if (deferred.get() == 4) {
                RxErrorHandler.onError(e);
                return;
            }
            observer.onError(e);
            return;
        }

        int state = deferred.get();
        for (; ; ) {
            ResultCallback5 downstream = deferred.downstream;
            // State 8: the value is stored, the state moves to 16, and onNext is sent, followed by
            // onComplete unless the state became 4 in between.
            if (state == 8) {
                deferred.value = v;
                deferred.lazySet(16);
                downstream.onNext(v);
                if (deferred.get() != 4) {
                    downstream.onComplete();
                    return;
                }
                break;
            }
            // Any state other than 0 or 2 (for example 1, 3 or 4) ends the loop without emitting.
            if ((state & ~2) != 0) {
                break;
            }
            // State 2 moves to 3 and the value is emitted straight away, then onComplete unless
            // the state became 4 meanwhile.
            if (state == 2) {
                deferred.lazySet(3);
                downstream.onNext(v);
                if (deferred.get() != 4) {
                    downstream.onComplete();
                    return;
                }
                break;
            }

            // State 0: the value is parked and the state set to 1. If the compare-and-set loses,
            // the state is re-read and the loop retries, clearing the parked value and stopping if
            // it became 4.
            deferred.value = v;
            if (deferred.compareAndSet(0, 1)) {
                break;
            }
            state = deferred.get();
            if (state == 4) {
                deferred.value = null;
                return;
            }
        }
    }
}
