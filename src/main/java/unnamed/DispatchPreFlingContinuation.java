/*
 * Holds the suspended state of NestedScrollDispatcher.dispatchPreFling. On resumption it stores
 * the result, sets the sign bit of label to mark a resume, and calls dispatchPreFling again with
 * itself, so execution continues from the saved label.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher", f = "NestedScrollModifier.kt", l = {199}, m = "dispatchPreFling-QWom1Mo", v = 1)
public final class DispatchPreFlingContinuation extends ContinuationImpl {

    public Object result;
    public final NestedScrollDispatcher dispatcher;

    public int label;

    public DispatchPreFlingContinuation(NestedScrollDispatcher nestedScrollDispatcher2, ContinuationImpl continuation) {
        super(continuation);
        this.dispatcher = nestedScrollDispatcher2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.dispatchPreFling(0L, this);
    }
}
