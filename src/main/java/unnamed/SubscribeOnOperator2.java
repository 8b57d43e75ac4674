/*
 * Wraps an upstream source so that a downstream cancel reaches upstream through the given
 * scheduler instead of the calling thread. The subscriber's own boolean state records the
 * cancellation; once it is set, later items and completion are dropped and errors go to the global
 * handler. Requests pass straight through.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubscribeOnOperator2<T> extends AbstractUpstreamOperator<T, T> {
    public final ExecutionScheduler scheduler;

    public SubscribeOnOperator2(ApiObservable source, ExecutionScheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final StreamSubscriber observer) {
        // Subscribes directly on the current thread; only cancellation is moved to the scheduler.
        SubscribeOnOperator2.CancellableSubscriber<T> parent = new SubscribeOnOperator2.CancellableSubscriber<T>(observer, scheduler);
        source.subscribe(parent);
    }

    public static final class CancellableSubscriber<T> extends AtomicBoolean implements StreamSubscriber<T>, StreamSubscription {
        private static final long serialVersionUID = 1015244841293359600L;
        public final StreamSubscriber downstream;

        public final TaskScheduler worker;

        public StreamSubscription upstream;

        public CancellableSubscriber(StreamSubscriber downstream, ExecutionScheduler scheduler) {
            this.downstream = downstream;
            this.worker = scheduler;
        }

        @Override
        public void onSubscribe(StreamSubscription s) {
            // Accepts the first subscription only, then hands itself downstream so that cancel and
            // request pass through this wrapper.
            if (SubscriptionChecks.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void request(long n) {
            // Requests are not rescheduled, and upstream must already have been set by
            // onSubscribe.
            upstream.request(n);
        }

        @Override
        public void cancel() {
            // The compare-and-set lets only the first cancel schedule a task, so repeated calls
            // don't cancel upstream twice.
            if (compareAndSet(false, true)) {

                SubscribeOnOperator2.CancellableSubscriber.CancelTask task = new SubscribeOnOperator2.CancellableSubscriber.CancelTask();
                worker.schedule(task);
            }
        }

        @Override
        public void onNext(T t) {
            if (!get()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            // After cancel, errors are not delivered downstream but go to the global handler, so
            // they are not lost.
            if (get()) {
                RxErrorHandler.onError(t);
            } else {
                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        public final class CancelTask implements Runnable {

            @Override
            public void run() {
                upstream.cancel();
            }
        }
    }
}
