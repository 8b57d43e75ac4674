/*
 * Holds the suspended state of the selection gestures' awaitDown call and, when resumed, calls
 * that function again with itself as the continuation.
 */
package unnamed;

@CoroutineDebugInfo(c = "androidx.compose.foundation.text.selection.SelectionGesturesKt", f = "SelectionGestures.kt", l = 340, m = "awaitDown", v = 1)
public final class AwaitDownContinuation extends ResumableFrame {
    public PointerScope L$0;
    public int label;
    public Object result;

    public AwaitDownContinuation(Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Setting the sign bit of label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return SelectionGestureOps.awaitDown(null, this);
    }
}
