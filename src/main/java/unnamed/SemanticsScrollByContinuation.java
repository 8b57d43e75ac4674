/*
 * Coroutine frame for resuming semanticsScrollBy. It keeps the scroll state, priority, result and
 * label across suspension. invokeSuspend stores the result, sets the top bit of resumeLabel to
 * mark a resume, and calls back into semanticsScrollBy with this frame.
 */
package unnamed;

@DebugInfo(c = "androidx.compose.foundation.gestures.ScrollableKt", f = "Scrollable.kt", l = 1149, m = "semanticsScrollBy-d-4ec7I", v = 1)
public final class SemanticsScrollByContinuation extends ContinuationFrame {
    public ScrollLogic scrollState;
    public ScrollRef scrollPriority;
    public Object result;
    public int resumeLabel;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return ScrollableSupport.semanticsScrollBy(null, 0L, this);
    }

    public SemanticsScrollByContinuation(ContinuationCallback continuation) {
        super(continuation);
    }
}
