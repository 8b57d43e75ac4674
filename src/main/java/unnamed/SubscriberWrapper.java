/*
 * Wraps a Payload producer so each subscriber sees payloads only after they are prepared. produce
 * hands the upstream a ResultFilter around the subscriber, and the filter forwards each emitted
 * value under the same int.
 */
package unnamed;

public final class SubscriberWrapper implements ProducerSource<Payload> {
    public final ProducerSource<Payload> upstream;

    public static final class ResultFilter extends ForwardingSubscriber<Payload, Payload> {
        public ResultFilter(Subscriber subscriber) {
            super(subscriber);
        }

        @Override // unnamed.ForwardingSubscriber
        public final void emit(int i, Object obj) {
            Payload payload = (Payload) obj;
            if (payload == null) {
                this.downstream.deliver(i, null);
                return;
            }
            // Payloads for which Payload.isReady is false get prepare() before delivery; null
            // passes through untouched.
            if (!Payload.isReady(payload)) {
                payload.prepare();
            }
            this.downstream.deliver(i, payload);
        }
    }

    public SubscriberWrapper(ProducerSource<Payload> producerSource) {
        this.upstream = producerSource;
    }

    @Override // unnamed.ProducerSource
    public final void produce(Subscriber<Payload> subscriber, SessionState sessionState) {
        this.upstream.produce(new ResultFilter(subscriber), sessionState);
    }
}
