/*
 * Subscribes to an upstream source on a worker from the given scheduler and relays its signals
 * unchanged to the downstream subscriber. subscribeActual hands the downstream a
 * SubscribeOnSubscriber first and then schedules it, so request calls may arrive before the
 * upstream subscription exists. Those early requests are summed in requested and forwarded when
 * onSubscribe runs. The subscriber remembers the worker thread that performed the subscribe, and
 * later requests made from other threads are rescheduled onto the worker.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnOperator<T> extends AbstractUpstream<T, T> {
    public final Scheduler scheduler;
    public final boolean eagerSubscribe;
    
    
    public SubscribeOnOperator(ApiCall source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        // Because eagerSubscribe is true, the subscriber's requestViaWorker is false, so
        // requestUpstream calls the upstream directly only on the subscribing thread.
        eagerSubscribe = true;
    }

    @Override
    public void subscribeActual(Subscriber observer) {
        Scheduler.Worker worker = this.scheduler.createWorker();
        SubscribeOnSubscriber parent = new SubscribeOnSubscriber(observer, worker, this.source, this.eagerSubscribe);
        // The downstream gets its Subscription before the upstream subscribe is even scheduled, so
        // it can request or cancel early.
        observer.onSubscribe(parent);
        worker.schedule(parent);
    }
    
    
    public static final class SubscribeOnSubscriber<T> extends AtomicReference<Thread> implements Subscriber<T>, Subscription, Runnable {
        private static final long serialVersionUID = 8094547886072529208L;
        public final Subscriber downstream;
        public final Scheduler.Worker worker;
        public Publisher<T> source;
        public final AtomicReference<Subscription> upstream;
        public final AtomicLong requested;
        public final boolean requestViaWorker;
        

        public SubscribeOnSubscriber(Subscriber actual, Scheduler.Worker worker, Publisher<T> source, boolean requestOn) {
            this.downstream = actual;
            this.worker = worker;
            this.source = source;
            this.upstream = new AtomicReference<>();
            this.requested = new AtomicLong();
            this.requestViaWorker = !requestOn;
        }

        @Override
        public final void request(long r) {
            if (SubscriptionHelper.validate(r)) {
                AtomicReference<Subscription> a = this.upstream;
                Subscription s = a.get();
                
                if (s != null) {
                    this.requestUpstream(r, s);
                } else {
                    AtomicLong requested = this.requested;
                    BackpressureHelper.add(requested, r);
                    // Re-reading upstream after the add covers onSubscribe landing between the
                    // first get and the add, and getAndSet(0) lets only one of the two paths
                    // forward the stored amount. Example: request(5) before the upstream exists
                    // leaves requested at 5, and onSubscribe then forwards 5 and resets it to 0.
                    s = a.get();
                    if (s != null) {
                        long originalRequest = requested.getAndSet(0L);
                        if (originalRequest != 0L) {
                            this.requestUpstream(originalRequest, s);
                        }
                    }
                }
                
            }
        }

        public final void requestUpstream(final long n, final Subscription s) {
            if (this.requestViaWorker || Thread.currentThread() == this.get()) {
                s.request(n);
            } else {
                SubscribeOnSubscriber.RequestTask requestTask = new SubscribeOnSubscriber.RequestTask(n, s);
                this.worker.schedule(requestTask);
            }
        }

        public final void cancel() {
            SubscriptionHelper.cancel(this.upstream);
            this.worker.dispose();
        }

        @Override
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // setOnce keeps only the first subscription handed in.
            if (SubscriptionHelper.setOnce(this.upstream, s)) {
                 long requested = this.requested.getAndSet(0L);
                if (requested != 0L) {
                    this.requestUpstream(requested, s);
                }
            }
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
            // The worker is disposed only after the terminal signal reaches the downstream.
            this.worker.dispose();
        }

        @Override
        public final void onError(Throwable thr) {
            this.downstream.onError(thr);
            this.worker.dispose();
        }

        @Override
        public final void run() {
            // Recording the running thread lets requestUpstream skip scheduling for requests made
            // on that thread. source is cleared before subscribing so it is not retained.
            this.lazySet(Thread.currentThread());
            Publisher<T> source = this.source;
            this.source = null;
            source.subscribe(this);
        }
        
        
        
        public static final class RequestTask implements Runnable {
            
            public final Subscription subscription;
            public final long amount;

            public RequestTask(long n, Subscription s) {
                this.subscription = s;
                this.amount = n;
            }

            public void run() {
                this.subscription.request(this.amount);
            }
        }
    }
}
