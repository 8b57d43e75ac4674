/*
 * Coroutine body that releases a press tracker: create builds a fresh instance for the same
 * tracker, invoke creates one and runs it at once, and invokeSuspend finishes in one step without
 * suspending.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.foundation.gestures.TapGestureDetectorKt$processTapGesture$3", f = "TapGestureDetector.kt", l = {}, m = "invokeSuspend", v = 1)
public final class TapGestureContinuation extends CoroutineLambda implements Function2 {
    public final PressTracker pressTracker;

    public TapGestureContinuation(PressTracker pressTracker, Continuation<? super TapGestureContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.pressTracker = pressTracker;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TapGestureContinuation(this.pressTracker, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TapGestureContinuation) (Object) create((Cancellable) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // The resumed result goes through ResultChecker.check before the tracker is released; the body
    // always returns Unit.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecker.check(result);
        this.pressTracker.release();
        return Unit.INSTANCE;
    }
}
