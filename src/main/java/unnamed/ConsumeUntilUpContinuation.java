/*
 * Continuation state for the suspending consumeUntilUp in TapGestures, holding its last result,
 * pointer scope and label.
 */
package unnamed;

@CoroutineDebugInfo(c = "androidx.compose.foundation.gestures.TapGestureDetectorKt", f = "TapGestureDetector.kt", l = {236}, m = "consumeUntilUp", v = 1)
public final class ConsumeUntilUpContinuation extends ContinuationImpl {
    public Object result;
    public PointerEventScope scope;
    public int label;

    public ConsumeUntilUpContinuation(final Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering consumeUntilUp with this continuation and a
        // null scope.
        label |= Integer.MIN_VALUE;
        return TapGestures.consumeUntilUp(null, this);
    }
}
