/*
 * When invokeSuspend runs, it stores the result in L$0, flags label, and calls kq3.O1 again with
 * the same node and this object.
 */
package unnamed;

@ts1(c = "androidx.compose.foundation.HoverableNode", f = "Hoverable.kt", l = 114, m = "emitExit", v = 1)
public final class HoverableEmitExitContinuation extends oh1 {
    public Object L$0;
    public int label;
    public final kq3 this$0;

    public HoverableEmitExitContinuation(kq3 node, oh1 completion) {
        super(completion);
        this.this$0 = node;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // Sets only the sign bit; the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return kq3.O1(this.this$0, this);
    }
}
