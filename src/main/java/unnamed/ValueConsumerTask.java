/*
 * When invoked, hands the stored value to the Cancellation's deliver and returns
 * NoResult.INSTANCE.
 */
package unnamed;

public final class ValueConsumerTask implements NullaryFunction {
    public final Object value;

    public ValueConsumerTask(Cancellation cancellation, Object value) {
        this.consumer = cancellation;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.consumer.deliver(this.value);
        return NoResult.INSTANCE;
    }

    public final Cancellation consumer;
}
