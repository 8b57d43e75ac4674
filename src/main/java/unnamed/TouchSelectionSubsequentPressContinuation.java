/*
 * Coroutine frame for the suspending touchSelectionSubsequentPress, whose fields keep that
 * function's local values across suspension points.
 */
package unnamed;

@SourceDebugInfo(c = "androidx.compose.foundation.text.selection.SelectionGesturesKt", f = "SelectionGestures.kt", l = {193, 232}, m = "touchSelectionSubsequentPress", v = 1)
public final class TouchSelectionSubsequentPressContinuation extends SuspendFrame {
    public long downTime;
    public PressState gestureState;
    public int label;
    public Object result;
    public PressScope scope;
    public SelectionDragObserver selectionState;

    public TouchSelectionSubsequentPressContinuation(Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so the re-entered function continues
        // from the saved state instead of starting over with this frame.
        this.label |= Integer.MIN_VALUE;
        return SelectionGestures.touchSelectionSubsequentPress(null, null, null, 0, this);
    }
}
