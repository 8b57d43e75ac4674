/*
 * Continuation state for the suspending RelativeScroller.scrollBy call. When resumed, it stores
 * the result and calls scrollBy again with itself, so the call picks up where it suspended.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.ui.scrollcapture.RelativeScroller", f = "ComposeScrollCaptureCallback.android.kt", l = 296, m = "scrollBy", v = 1)
public final class ScrollByContinuation extends ContinuationImpl {
    public Object result;
    public final RelativeScroller scroller;
    public int label;
    public ScrollByContinuation(RelativeScroller relativeScroller, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.scroller = relativeScroller;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells scrollBy that this continuation is being resumed rather than
        // newly created.
        this.label |= Integer.MIN_VALUE;
        return this.scroller.scrollBy(0.0f, this);
    }
}
