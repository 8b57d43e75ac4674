/*
 * Resumption state for the suspending onRelease: it keeps the result, the control label and a
 * saved float, and invokeSuspend re-enters onRelease with this object.
 */
package unnamed;

/** Continuation state for the suspending onRelease of PullToRefreshModifierNode. */
@CoroutineDebugInfo(c = "androidx.compose.material3.pulltorefresh.PullToRefreshModifierNode", f = "PullToRefresh.kt", l = 345, m = "onRelease")
public final class OnReleaseContinuation extends ContinuationBase {
    public float F$0;
    public Object result;
    public int label;
    public final PullToRefreshModifierNode this$0;

    public OnReleaseContinuation(PullToRefreshModifierNode node, ContinuationBase continuation) {
        super(continuation);
        this.this$0 = node;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks the call to onRelease as a resumption rather than a
        // first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onRelease(0.0f, this);
    }
}
