/*
 * Wraps an input producer so that each Payload it emits becomes a new buffer reference before it
 * reaches the downstream subscriber. produce only places a ResultConsumer between the two; the
 * conversion happens in onNewResult.
 */
package unnamed;

import java.util.Objects;

/**
 * Forwards the buffer reference of each valid payload to the consumer.
 */
public final class ThumbnailProducer implements ProducerSource<RefHandle<BufferData>> {

    public final ProducerSource<Payload> mInputProducer;

    public ThumbnailProducer(ProducerSource<Payload> inputProducer) {
        Objects.requireNonNull(inputProducer);
        mInputProducer = inputProducer;
    }

    @Override
    public final void produce(Subscriber<RefHandle<BufferData>> consumer, SessionState context) {
        Objects.requireNonNull(consumer);
        Objects.requireNonNull(context);
        ResultConsumer deferredConsumer = new ResultConsumer(consumer);
        mInputProducer.produce(deferredConsumer, context);
    }

    public final class ResultConsumer extends ForwardingSubscriber<Payload, RefHandle<BufferData>> {

        public ResultConsumer(Subscriber<RefHandle<BufferData>> consumer) {
            super(consumer);
        }

        @Override
        public final void onNewResult(int toggledFlags, Object result) {
            Payload newResult = (Payload) result;
            // An invalid payload is forwarded as null with the same flags, so downstream still
            // receives every result.
            RefHandle<BufferData> closeableReference = null;
            try {
                if (Payload.isValid(newResult)) {
                    final Payload JPEGPayload = newResult;
                    if (JPEGPayload != null) {
                        closeableReference = RefHandle.create(JPEGPayload.value);
                    }
                }
                downstream.deliverResult(toggledFlags, closeableReference);
            } finally {
                // Released in finally once delivery returns, even if the subscriber throws;
                // downstream holds this reference only during its deliverResult call.
                RefHandle.release(closeableReference);
            }
        }
    }
}
