/*
 * Holds the suspended state of a drag-cancel step: the node, the resumed result and a label.
 * Resuming stores the result, sets the label's sign bit and re-enters v72.Q1 with this object.
 */
package unnamed;

/* compiled from: Draggable.kt */
@ts1(c = "androidx.compose.foundation.gestures.DragGestureNode", f = "Draggable.kt", l = 634, m = "processDragCancel", v = 1)
public final class DragCancelContinuation extends oh1 {
    public int label;
    public final v72 node;
    public Object result;

    public DragCancelContinuation(v72 node, oh1 completion) {
        super(completion);
        this.node = node;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return v72.Q1(this.node, this);
    }
}
