/*
 * Abstract CompletableConsumer that passes completion, failure and progress straight to a wrapped
 * Subscriber of the output type, leaving subclasses to handle results.
 */
package unnamed;

public abstract class ForwardingSubscriber<I, O> extends CompletableConsumer<I> {
    public final Subscriber<O> subscriber;

    public ForwardingSubscriber(Subscriber<O> subscriber) {
        // getClass() rejects a null subscriber with NullPointerException at construction.
        subscriber.getClass();
        this.subscriber = subscriber;
    }

    @Override
    public void onCompleteImpl() {
        subscriber.onComplete();
    }

    @Override
    public void onFailureImpl(Throwable th) {
        subscriber.onFailure(th);
    }

    @Override
    public void onProgressUpdateImpl(float f) {
        subscriber.onProgressUpdate(f);
    }
}
