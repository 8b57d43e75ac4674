/*
 * Passes the stored timestamp to the callback, then sets the state to null.
 */
package unnamed;

public final class ResetCallback implements Callback0 {

    public final Callback1 callback;
    public final long timestamp;
    public final MutableValue state;

    public ResetCallback(Callback1 callback, long timestamp, MutableValue state) {
        this.callback = callback;
        this.timestamp = timestamp;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Long value = this.timestamp;
        this.callback.invoke(value);
        // The state is cleared after the callback, so the callback still sees the old value.
        this.state.setValue(null);
        return UnitValue.VALUE;
    }
}
