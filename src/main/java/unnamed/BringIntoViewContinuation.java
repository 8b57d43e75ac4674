/*
 * Holds the saved state of one suspended bringIntoView call on the composite handler: its locals,
 * the resumed result and the label that records where execution resumes.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.foundation.relocation.BringIntoViewRequesterImpl", f = "BringIntoViewRequester.kt", l = {102}, m = "bringIntoView", v = 1)
public final class BringIntoViewContinuation extends ContinuationImpl {
    public Holder mutex;
    public Object[] p$0;
    public int p$1;
    public int p$2;
    public Object result;
    public final CompositeHandler this$0;
    public int label;

    public BringIntoViewContinuation(CompositeHandler compositeHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = compositeHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label before re-entering bringIntoView with this object marks the
        // call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.bringIntoView(null, this);
    }
}
