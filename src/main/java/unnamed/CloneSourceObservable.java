/*
 * Turns a call into a one-shot Observable. Each subscriber gets its own clone of the call, plus a
 * disposable that cancels that clone. The clone runs synchronously on the subscribing thread,
 * emits its single Result and then completes. The disposed flag is checked between steps, so
 * nothing more is delivered once the subscriber disposes. A failure before completion goes to
 * onError, and one after onComplete goes to the global error handler.
 */
package unnamed;

public final class CloneSourceObservable<T> extends ObservableBase<Result<T>> {
    public final ResultCall source;

    public CloneSourceObservable(ResultCall source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super Result<T>> observer) {
        // Cloning gives every subscription a separate call, so the same source can be subscribed
        // more than once.
        final CancellableCall call = this.source.clone();
        final SubscriptionDisposable subscriptionDisposable = new SubscriptionDisposable(call);
        observer.onSubscribe(subscriptionDisposable);
        // The subscriber may dispose inside onSubscribe; in that case the call is never executed.
        if (subscriptionDisposable.disposed) {
            return;
        }
        // Stays null until just before onComplete; the catch uses it to tell a failure after
        // completion from one before it.
        ResultCall completedCall = null;
        try {
            ResultCall executingCall = (ResultCall) call;
            Result result = executingCall.execute();
            if (!subscriptionDisposable.disposed) {
                ((ResultObserver) observer).onNext(result);
            }
            if (!subscriptionDisposable.disposed) {
                // Set before onComplete so a throw from onComplete goes to the global handler
                // instead of producing a second terminal event.
                completedCall = executingCall;
                observer.onComplete();
            }
        } catch (Throwable th) {
            // Fatal errors are rethrown at once rather than delivered to the observer.
            FatalErrors.throwIfFatal(th);
            if (completedCall != null) {
                RxErrorHandler.onError(th);
            } else {
                // A failure after disposal is dropped silently.
                if (subscriptionDisposable.disposed) {
                    return;
                }
                try {
                    observer.onError(th);
                } catch (Throwable th2) {
                    FatalErrors.throwIfFatal(th2);
                    // If onError itself throws, both throwables are wrapped together and sent to
                    // the global handler.
                    RxErrorHandler.onError(new CompositeError(th, th2));
                }
            }
        }
    }

    public static final class SubscriptionDisposable implements Disposable {
        /**
         * Volatile because dispose may run on another thread while execute is in progress.
         */
        public volatile boolean disposed;
        public final CancellableCall<?> upstream;

        public SubscriptionDisposable(CancellableCall<?> cancellableCall) {
            this.upstream = cancellableCall;
        }

        @Override
        public final void dispose() {
            disposed = true;
            this.upstream.cancel();
        }
    }
}
