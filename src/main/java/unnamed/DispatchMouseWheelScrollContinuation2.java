/*
 * Carries the suspended state of dispatchMouseWheelScroll$waitNextScrollDelta: the step label, the
 * resumed result and fields for values the function keeps across suspension. invokeSuspend stores
 * the result, sets label's top bit, which by Kotlin coroutine convention marks a resumed call, and
 * re-enters the function with this continuation.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.foundation.gestures.MouseWheelScrollingLogic", f = "MouseWheelScrollingLogic.kt", l = 201, m = "dispatchMouseWheelScroll$waitNextScrollDelta", v = 1)
public final class DispatchMouseWheelScrollContinuation2 extends ContinuationImpl {

    public Object result;
    public int label;
    public MouseWheelScrollingLogic logic;
    public ScrollingLogic scrollScope;
    public ObjectRef mutexA;
    public ObjectRef mutexC;
    public FloatRef mutexB;

    public DispatchMouseWheelScrollContinuation2(Continuation cont) {
        super(cont);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return MouseWheelScrollingLogic.dispatchMouseWheelScroll$waitNextScrollDelta(null, null, null, null, null, 0L, this);
    }
}
