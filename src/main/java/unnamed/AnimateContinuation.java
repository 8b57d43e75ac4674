/*
 * Holds the suspended state of the animate coroutine: invokeSuspend stores the resumed value, sets
 * the sign bit of label as a resume marker and calls al7.a again with this same continuation.
 */
package unnamed;

@ts1(c = "androidx.compose.animation.core.SuspendAnimationKt", f = "SuspendAnimation.kt", l = {231, 280}, m = "animate", v = 1)
public final class AnimateContinuation<T, V extends pq> extends ContinuationImpl {
    public int label;
    public Object lastResult;
    public hi6 animation;
    public wp spec;
    public Function1 converter;
    public iq state;

    public AnimateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.label |= Integer.MIN_VALUE;
        return al7.a(null, null, 0L, null, this);
    }
}
