/*
 * Pairs a stream of ValueHolder2 events with a stream of Boolean-returning transforms over them.
 */
package unnamed;

public final class EventHolder {

    public final ValueStream<ValueHolder2> events = new ValueStream<>(null);

    public final ValueStream<Transform<ValueHolder2, Boolean>> conditions = new ValueStream<>(null);

}
