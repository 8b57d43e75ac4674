/*
 * Holds the state of one animation run: a converter between the value type and a vector form, the
 * target value, start time, a cancel callback, the current value, a velocity vector and frame
 * timestamps. The current value and a running flag are kept in state objects made by StateFactory.
 */
package unnamed;

public final class AnimationState<T, V extends ArrayLike> {
    public final TwoWayConverter<T, V> converter;
    public final T targetValue;
    public final long startTimeNanos;
    public final Supplier<Unit> onCancel;
    public final MutableState valueState;
    public V velocityVector;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public final MutableState runningState;

    public AnimationState(Object initialValue, TwoWayConverter twoWayConverter, ArrayLike velocity, long lastFrameTimeNanos, Object targetValue, long startTimeNanos, Supplier supplier) {
        this.converter = twoWayConverter;
        this.targetValue = (T) targetValue;
        this.startTimeNanos = startTimeNanos;
        this.onCancel = supplier;
        this.valueState = StateFactory.createState(initialValue);
        // The velocity passed in goes through StateUtils.copyArray and is not stored directly.
        this.velocityVector = (V) StateUtils.copyArray(velocity);
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        // Starts at Long.MIN_VALUE; nothing in this class changes it afterwards.
        this.finishedTimeNanos = Long.MIN_VALUE;
        // The running flag is TRUE as soon as the state is built.
        this.runningState = StateFactory.createState(Boolean.TRUE);
    }
}
