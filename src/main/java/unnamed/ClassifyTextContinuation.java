/*
 * Holds the saved fields and resume point of a suspended classifyText call, so that the call can
 * continue after each suspension.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl", f = "PlatformSelectionBehaviors.android.kt", l = {369, 380}, m = "classifyText-M8tDOmk", v = 1)
public final class ClassifyTextContinuation extends ContinuationImpl {
    public CharSequence text;
    public Object receiver;
    public ClassifierState state;
    public long range;
    public Object result;
    public int label;
    public final PlatformBehaviors behaviors;

    public ClassifyTextContinuation(PlatformBehaviors platformBehaviors, ContinuationImpl completion) {
        super(completion);
        this.behaviors = platformBehaviors;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before this object is passed back into classifyText,
        // marking the call as a resumption; result keeps the value it resumes with.
        this.label |= Integer.MIN_VALUE;
        return PlatformBehaviors.classifyText(this.behaviors, null, 0L, null, this);
    }
}
