/*
 * Starts an animation from a Long passed to invoke. It reads data and an initial value from the
 * AnimationHost and wraps the callback list, then builds an AnimationState around the stored key
 * and pool. It starts that state through AnimationRunner.start and then publishes it as
 * target.state. Each call creates a new state that replaces the previous one on the target.
 */
package unnamed;

public final class AnimationStarter implements Function1 {
    public final StateHolder target;
    public final Object key;
    public final AnimationHost animationState;
    public final ArrayLike pool;
    public final CallbackList callbacks;
    public final float threshold;
    public final Function1 onComplete;

    public AnimationStarter(StateHolder target, Object key, AnimationHost animationState, ArrayLike pool,
                            CallbackList callbacks, float threshold, Function1 onComplete) {
        this.target = target;
        this.key = key;
        this.animationState = animationState;
        this.pool = pool;
        this.callbacks = callbacks;
        this.threshold = threshold;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a non-null Long: unboxing null throws NullPointerException, and any
        // other type throws ClassCastException. The same value fills both time slots of the state
        // and is also the start value given to the runner.
        long longValue = (Long) o;
        AnimationHost animationState = this.animationState;
        AnimationData data = animationState.getData();
        Object initial = animationState.getInitial();
        CallbackList callbacks = this.callbacks;
        CallbackWrapper wrapper = new CallbackWrapper(callbacks, 3);
        Object key = this.key;
        ArrayLike pool = this.pool;
        AnimationState state = new AnimationState<>(key, data, pool, longValue, initial, longValue, wrapper);
        AnimationRunner.start(state, longValue, threshold, animationState, callbacks, onComplete);
        // This is assigned only after start returns, so an exception from the runner leaves the
        // target's earlier state in place.
        target.state = state;
        return Unit.INSTANCE;
    }
}
