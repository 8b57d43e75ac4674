/*
 * Emits one value fixed at construction: call returns it directly, and each subscriber receives a
 * ScalarSubscription holding it.
 */
package unnamed;

final public class ConstantSingle<T> extends AsyncSource<T> implements ResultTask<T> {
    public final T value;

    public ConstantSingle(T t) {
        value = t;
    }

    @Override
    public final T call() {
        return value;
    }

    @Override
    public final void subscribeActual(ResultCallback5 subscriber) {
        subscriber.onSubscribe(new ScalarSubscription<>(subscriber, value));
    }
}
