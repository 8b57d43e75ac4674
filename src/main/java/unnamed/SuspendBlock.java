/*
 * A suspend lambda state machine that calls block with receiver and itself as continuation. On the
 * first resume, label 0 runs the block and returns what it returns. A second resume, at label 1,
 * returns the resumed result, and any later resume fails. A failure result is rethrown by
 * throwOnFailure before use.
 */
package unnamed;

public final class SuspendBlock extends BaseSuspendLambda {
    public final ContinuationHandle receiver;
    public final TwoArgFunction block;
    public int label;

    public SuspendBlock(ContinuationHandle continuation, ContinuationHandle continuation2, TwoArgFunction function2) {
        super(continuation);
        this.receiver = continuation2;
        this.block = function2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        switch (this.label) {
            case 0:
                this.label = 1;
                ResultChecks.throwOnFailure(result);
                outcome = this.block.invoke(this.receiver, this);
                break;
            case 1:
                this.label = 2;
                ResultChecks.throwOnFailure(result);
                outcome = result;
                break;
            default:
                StateErrors.fail("This coroutine had already completed");
                return null;
        }
        return outcome;
    }
}
