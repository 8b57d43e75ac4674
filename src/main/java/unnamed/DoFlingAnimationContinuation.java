/*
 * Continuation for the suspended fling-animation routine in the scrolling logic. It keeps the last
 * resumed result and the state-machine label, and re-enters the routine when resumed.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.foundation.gestures.ScrollingLogic", f = "Scrollable.kt", l = {888}, m = "doFlingAnimation-QWom1Mo", v = 1)
public final class DoFlingAnimationContinuation extends ContinuationImpl {
    public FlingResultRef resultRef;
    public Object result;
    public int label;
    public final ScrollingLogic scrollingLogic;

    public DoFlingAnimationContinuation(ScrollingLogic scrollingLogic, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.scrollingLogic = scrollingLogic;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Because the sign bit is set, the routine takes its progress from this continuation
        // rather than from the zero argument.
        return this.scrollingLogic.doFlingAnimation(0L, this);
    }
}
