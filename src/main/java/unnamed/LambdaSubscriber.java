/*
 * Subscriber that forwards items and errors to two consumers, storing its upstream subscription in
 * itself as an AtomicReference. onSubscribe stores the subscription once. The CANCELLED marker in
 * that reference is the shared terminal state: dispose, cancel, onComplete and onError each move
 * it there. After that, onNext drops items and a later onError is only reported globally.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaSubscriber<T> extends AtomicReference<UpstreamSubscription> implements StreamSubscriber<T>, UpstreamSubscription, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;
    public final EmptyRunnable2.EmptyAction onCompleteAction;
    public final SubscriptionConsumer onSubscribeConsumer;
    public final Consumer<? super Throwable> onErrorConsumer;
    public final Consumer<? super T> onNextConsumer;

    public LambdaSubscriber(Consumer onNext, Consumer onError) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = EmptyRunnable2.EMPTY_ACTION;
        this.onSubscribeConsumer = SubscriptionConsumer.INSTANCE;
    }

    @Override
    public final  void dispose() {
        SubscriptionStates.cancel(this);
    }

    @Override
    public final  void request(long n) {
        get().request(n);
    }

    public final  boolean isDisposed() {
        return get() == SubscriptionStates.CANCELLED;
    }

    @Override
    public final  void cancel() {
        SubscriptionStates.cancel(this);
    }

    @Override
    public final void onNext(T t) {
        if (!isDisposed()) {
            try {
                this.onNextConsumer.accept(t);
            } catch (Throwable th) {
                FatalErrors.throwIfFatal(th);
                get().cancel();
                onError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(UpstreamSubscription subscription) {
        // setOnce decides whether this subscription is adopted. Only then is the subscribe
        // consumer run with this subscriber, and if it throws, the just-received subscription is
        // cancelled and the error delivered.
        if (SubscriptionStates.setOnce(this, subscription)) {
            try {
                this.onSubscribeConsumer.accept(this);
            } catch (Throwable th) {
                FatalErrors.throwIfFatal(th);
                subscription.cancel();
                onError(th);
            }
        }
    }

    @Override
    public final void onComplete() {
        if (get() != SubscriptionStates.CANCELLED) {
            // Marks the subscriber terminated before running the completion action, so a later
            // onNext or onError sees the cancelled state.
            lazySet(SubscriptionStates.CANCELLED);
            try {
                this.onCompleteAction.getClass();
            } catch (Throwable th) {
                FatalErrors.throwIfFatal(th);
                RxErrorHandler.report(th);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (get() != SubscriptionStates.CANCELLED) {
            // CANCELLED is set before the error consumer runs. An error the consumer raises is
            // therefore combined with the original into a CompositeError and reported, not
            // delivered here again.
            lazySet(SubscriptionStates.CANCELLED);
            try {
                this.onErrorConsumer.accept(th);
            } catch (Throwable th2) {
                FatalErrors.throwIfFatal(th2);
                RxErrorHandler.report(new CompositeError(th, th2));
            }
        } else {
            // An error arriving after termination can no longer reach the consumer, so it goes to
            // the global handler.
            RxErrorHandler.report(th);
        }
    }
}
