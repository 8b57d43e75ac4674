/*
 * Carries the state of a suspended dispatchMouseWheelScroll call. Resuming stores the incoming
 * value in result and re-enters MouseWheelLogic.dispatchMouseWheelScroll with this object as its
 * continuation.
 */
package unnamed;

@CoroutineDebugInfo(c = "androidx.compose.foundation.gestures.MouseWheelScrollingLogic", f = "MouseWheelScrollingLogic.kt", l = {219, 273}, m = "dispatchMouseWheelScroll", v = 1)
final public class DispatchMouseWheelScrollContinuation extends ContinuationImpl {
    public final MouseWheelLogic logic;
    public int label;
    public Object result;
    public FloatHolder remainingDelta;
    public float velocity;
    public ScrollDispatcher dispatchRef;

    public DispatchMouseWheelScrollContinuation(MouseWheelLogic logic, ContinuationImpl continuation) {
        super(continuation);
        this.logic = logic;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        int i = label;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so label 1
        // becomes 0x80000001.
        i |= Integer.MIN_VALUE;
        label = i;
        return MouseWheelLogic.dispatchMouseWheelScroll(this.logic, null,null,0.0f,0.0f,this);
    }
}
