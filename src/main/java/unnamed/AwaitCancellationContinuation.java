/*
 * Continuation frame for a suspended awaitCancellation call. On resume it records the result,
 * marks itself resumed and re-enters ey1.a with itself.
 */
package unnamed;

@ts1(c = "kotlinx.coroutines.DelayKt", f = "Delay.kt", l = 160, m = "awaitCancellation", v = 1)
public final class AwaitCancellationContinuation extends oh1 {
    public Object result;
    public int label;

    public AwaitCancellationContinuation(mh1 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        ey1.a(this);
        // Always reports suspension back to the caller.
        return um1.COROUTINE_SUSPENDED;
    }
}
