/*
 * Holds the saved state of a suspended requestImage call in ComposeCaptureCallback: the callback,
 * the values kept across suspension (top, bottom, request, scope), the latest result and the
 * label. invokeSuspend stores the result it is resumed with, marks label, and calls requestImage
 * again, passing this object.
 */
package unnamed;

@DebugInfo(c = "androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback", f = "ComposeScrollCaptureCallback.android.kt", l = {134,
        137}, m = "onScrollCaptureImageRequest", v = 1)
public final class ScrollCaptureContinuation extends ContinuationBase {

    public int bottom;
    public ImageRequest request;
    public Object scope;

    public int top;

    public Object result;

    public final ComposeCaptureCallback callback;
    public int label;

    public ScrollCaptureContinuation(ComposeCaptureCallback composeCaptureCallback, ContinuationBase continuation) {
        super(continuation);

        this.callback = composeCaptureCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend call.
        this.label |= Integer.MIN_VALUE;

        return ComposeCaptureCallback.requestImage(this.callback, null, null, this);
    }
}
