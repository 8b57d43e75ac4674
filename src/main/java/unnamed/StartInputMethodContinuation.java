/*
 * Holds the continuation state for the suspending startInputMethod of
 * AndroidPlatformTextInputSession.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.ui.platform.AndroidPlatformTextInputSession", f = "AndroidPlatformTextInputSession.android.kt", l = {71}, m = "startInputMethod", v = 1)
public final class StartInputMethodContinuation extends ContinuationImpl {
    public int label;
    public final /* synthetic */ AndroidPlatformTextInputSession owner;
    public Object result;

    public StartInputMethodContinuation(AndroidPlatformTextInputSession session, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells startInputMethod that it is being resumed, so it
        // reads result instead of starting over; it is then re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        this.owner.startInputMethod(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
