/*
 * Base for an operator between an upstream RequestHandle and downstream: request and cancel go to
 * upstream, clear and isEmpty go to the fused queue, and offer is refused.
 */
package unnamed;

public abstract class UpstreamOperator<T, R> implements ResultCallback5<T>, FusedQueue<R> {

    public boolean done;
    public final ResultCallback5 downstream;
    public FusedQueue<T> queue;
    public RequestHandle upstream;

    public UpstreamOperator(ResultCallback5 downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final void onSubscribe(RequestHandle handle) {
        // The handle is stored, and taken as the queue when it is a FusedQueue, before the
        // operator is passed downstream, so requests made from downstream's onSubscribe reach it.
        if (SubscriptionUtils.validate(this.upstream, handle)) {
            this.upstream = handle;
            if (handle instanceof FusedQueue) {
                this.queue = (FusedQueue) handle;
            }
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final boolean offer(R e) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
