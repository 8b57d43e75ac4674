/*
 * A three-argument callback that ignores the previous sample and the scope, and passes the current
 * sample's position with a default value to the tracker's delegate.
 */
package unnamed;

public final class EventForwarder
        implements TriFunction {
    public final PositionTracker tracker;

    public EventForwarder(PositionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        PointerSample previous = (PointerSample) obj;
        PointerSample current = (PointerSample) obj2;
        GestureScope scope = (GestureScope) obj3;
        long position = current.position;
        tracker.delegate.update(position, DefaultValues.instance.value);
        return UnitValue.INSTANCE;
    }
}
