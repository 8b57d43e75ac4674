/*
 * A coroutine body that resets the gesture scope when run and finishes without suspending.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.foundation.gestures.TapGestureDetectorKt$processTapGesture$5", f = "TapGestureDetector.kt", l = {}, m = "invokeSuspend", v = 1)
public final class TapGestureSuspendLambda extends SuspendLambda implements Function2 {

    public final GestureScope gestureScope;

    public TapGestureSuspendLambda(GestureScope gestureScope, Continuation<? super TapGestureSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.gestureScope = gestureScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call builds a fresh instance bound to the same gesture scope, so separate runs
        // share no lambda state.
        return (Continuation<Unit>) (Continuation) new TapGestureSuspendLambda(this.gestureScope, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object cancellable, Object continuation) {
        // Creates a new instance and runs its body at once, with Unit as the resumed value.
        return ((TapGestureSuspendLambda) (Object) create((Cancellable) cancellable, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecker.check(obj);
        this.gestureScope.reset();
        return Unit.INSTANCE;
    }
}
