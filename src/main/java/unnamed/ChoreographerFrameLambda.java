/*
 * Coroutine lambda that returns the current thread's Choreographer when run. invoke builds a fresh
 * instance through create and runs invokeSuspend with Unit. Choreographer.getInstance is per
 * thread, so the result depends on the thread that resumes it.
 */
package unnamed;

import android.view.Choreographer;

@DebugMetadata(c = "androidx.compose.ui.platform.AndroidUiDispatcher$Companion$Main$2$dispatcher$1", f = "AndroidUiDispatcher.android.kt", l = {}, m = "invokeSuspend", v = 1)
public final class ChoreographerFrameLambda extends CoroutineLambda implements Function2 {

    public ChoreographerFrameLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ChoreographerFrameLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChoreographerFrameLambda) (Object) create((Cancellable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before the Choreographer is read.
        ResultChecker.throwOnFailure(obj);
        return Choreographer.getInstance();
    }
}
