/*
 * Wraps an upstream stream of response wrappers so that each response, and each error, reaches the
 * downstream as a result holder instead. Subscribing wraps the downstream observer in a
 * ResultObserver and subscribes that upstream. Subscription and completion pass through unchanged.
 */
package unnamed;

public final class ResultObservable<T> extends StreamSource<GenericHolder<T>> {
    public final StreamSource<ValueWrapper<T>> upstream;

    public static final class ResultObserver<R> implements StreamObserver {
        public final StreamObserver<? super GenericHolder<R>> downstream;

        public ResultObserver(StreamObserver<? super GenericHolder<R>> observer) {
            this.downstream = observer;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public final void onNext(Object obj) {
            // A null response fails through NullChecks. Any non-null response becomes a new holder
            // built with 0, and the response itself is not carried into it.
            if ((ValueWrapper) obj != null) {
                GenericHolder result = new GenericHolder<>(0);
                ((StreamObserver) this.downstream).onNext(result);
                return;
            }
            NullChecks.fail("response == null");
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            StreamObserver<? super GenericHolder<R>> observer = this.downstream;
            // An error becomes a normal holder item followed by completion, so the downstream
            // never sees the upstream error itself. A null error is treated as a failure.
            try {
                if (th == null) {
                    throw new NullPointerException("error == null");
                }
                observer.onNext(new GenericHolder<>(0));
            } catch (Throwable th2) {
                try {
                    observer.onError(th2);
                } catch (Throwable th3) {
                    FatalErrors.throwIfFatal(th3);
                    RxErrorHandler.onError(new CompositeError(th2, th3));
                }
                return;
            }
            // Completion is sent only after the holder was emitted without throwing.
            observer.onComplete();
        }
    }

    public ResultObservable(StreamSource<ValueWrapper<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public final void subscribeActual(StreamObserver<? super GenericHolder<T>> observer) {
        ResultObserver resultObserver = new ResultObserver<>(observer);
        this.upstream.subscribe(resultObserver);
    }
}
