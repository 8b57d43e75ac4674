/*
 * Continuation state for PullToRefreshModifierNode.animateToThreshold; result and label carry the
 * resumed value and the suspension point. On resume it sets the sign bit of label, so the callee
 * treats this object as its own continuation, and then re-enters the method.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.material3.pulltorefresh.PullToRefreshModifierNode", f = "PullToRefresh.kt", l = {371}, m = "animateToThreshold")
public final class PullToRefreshAnimateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PullToRefreshModifierNode node;

    public PullToRefreshAnimateContinuation(PullToRefreshModifierNode pullToRefreshNode, ContinuationImpl completion) {
        super(completion);
        node = pullToRefreshNode;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return PullToRefreshModifierNode.animateToThreshold(node, this);
    }
}
