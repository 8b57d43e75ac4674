package unnamed;

/**
 * Continuation for the processDragGesture suspend function; keeps the locals
 * that live across its suspension points.
 */
@DebugMetadata(c = "androidx.compose.foundation.gestures.DragGestureDetectorKt", f = "DragGestureDetector.kt", l = {284, 1172,
        1213, 307, 1252, 1294, 1306}, m = "processDragGesture", v = 1)
public final class DragGestureContinuation extends ContinuationImpl {
    public Object detector;
    public Object state;
    public GestureInputScope scope;
    public Object down;
    public Object overSlop;
    public Object change;
    public Object dragResult;
    public Object event;
    public Object pointer;
    public PointerVelocityTracker velocityTracker;
    public PointerChangeRef pointerInput;
    public DragOffsetRef offsetRef;
    public boolean consumed;
    public float offset;
    public Object result;
    public int label;

    public DragGestureContinuation(Continuation completion) {
        super(completion);
    }

    /**
     * Resumes processDragGesture; the high bit of label marks the call as a resumption.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entry so processDragGesture can use the value produced by the
        // suspension it resumes from.
        this.result = result;
        // Without this bit, the call would be handled as a fresh invocation rather than a
        // resumption.
        label |= 0x80000000;
        // The arguments are null because the state comes from this continuation.
        return DragGestureDetectorKt.processDragGesture(null, null, null, null, null, null, null, this);
    }
}
