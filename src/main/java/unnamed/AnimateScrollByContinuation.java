/*
 * Stores the resumed result, sets the top bit of label and re-enters
 * ViewSupport.awaitDispatchedFloat with itself as the continuation, so that call can pick up its
 * saved state.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.foundation.gestures.ScrollExtensionsKt", f = "ScrollExtensions.kt", l = 40, m = "animateScrollBy", v = 1)
public final class AnimateScrollByContinuation extends ContinuationImpl {
    public ScrollScope L$0;
    public Object result;
    public int label;

    public AnimateScrollByContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ViewSupport.awaitDispatchedFloat(null, 0.0f, null, this);
    }
}
