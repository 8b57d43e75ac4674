/*
 * Resumable frame for a suspending scroll call on a LazyListState: it holds the resumed result, a
 * label and slots for priority and block, and on resumption re-enters owner.scroll with itself.
 */
package unnamed;

@DebugMetadata(
        f = "LazyListState.kt",
        l = {464, 466},
        m = "scroll",
        c = "androidx.compose.foundation.lazy.LazyListState",
        v = 1
)
public final class LazyListScrollContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LazyListState owner;
    public MutatePriority mutatePriority;
    public CoroutineLambda block;


    public LazyListScrollContinuation(final LazyListState owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit is set on label before re-entering scroll so scroll can tell a resumption
        // from a first call, which is why null arguments are passed.
        this.label |= Integer.MIN_VALUE;
        return owner.scroll(null, null, this);
    }
}
