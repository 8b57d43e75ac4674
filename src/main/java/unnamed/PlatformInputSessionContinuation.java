/*
 * Continuation object for the suspending startInputMethod call on the outer scope. It keeps the
 * resume result and a label, and resuming re-enters startInputMethod with itself as the
 * continuation.
 */
package unnamed;

@CoroutineDebugInfo(c = "androidx.compose.ui.platform.ChainedPlatformTextInputInterceptor$textInputSession$2$scope$1", f = "PlatformTextInputModifierNode.kt", l = {230}, m = "startInputMethod", v = 1)
public final class PlatformInputSessionContinuation extends ResumableContinuation {
    public Object result;
    public int label;
    public final InterceptorSessionScope outer;

    public PlatformInputSessionContinuation(InterceptorSessionScope scope, ResumableContinuation continuation) {
        super(continuation);
        this.outer = scope;
    }

    @Override // unnamed.ResumableContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering. The method then returns
        // COROUTINE_SUSPENDED whatever startInputMethod returned.
        this.label |= Integer.MIN_VALUE;
        this.outer.startInputMethod(null, this);
        return SuspensionMarkers.COROUTINE_SUSPENDED;
    }
}
