/*
 * Continuation object for the suspending DragGestureHelper.awaitTouchSlopOrCancellation call; its
 * float and five reference fields keep that call's working values across suspension so the call
 * can pick up where it left off.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.foundation.gestures.DragGestureDetectorKt", f = "DragGestureDetector.kt", l = {1172, 1213}, m = "awaitTouchSlopOrCancellation-jO51t88", v = 1)
public final class AwaitTouchSlopOrCancellationContinuation extends ContinuationImpl {
    public float F$0;
    public TouchSlopHandler L$0;
    public PointerEventAwaiter L$1;
    public LongHolder L$2;
    public TouchSlopTracker L$3;
    public PointerChange L$4;
    public int label;
    public Object result;

    public AwaitTouchSlopOrCancellationContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit of label tells the suspending function it is being resumed with
        // this existing continuation.
        this.label |= 0x80000000;
        return DragGestureHelper.awaitTouchSlopOrCancellation(null, 0L, null, this);
    }
}
