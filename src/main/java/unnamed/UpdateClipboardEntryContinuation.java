/*
 * Holds the coroutine state for a suspending updateClipboardEntry call on its owner
 * SelectionManager. Each resume stores the incoming result and calls updateClipboardEntry again
 * with this object, which continues from the step recorded in label.
 */
package unnamed;

@DebugInfo(c = "androidx.compose.foundation.text.selection.TextFieldSelectionManager", f = "TextFieldSelectionManager.kt", l = 827, m = "updateClipboardEntry$foundation", v = 1)
public final class UpdateClipboardEntryContinuation extends ContinuationImpl {
    public SelectionManager savedManager;
    public Object result;
    /**
     * Resume step read and advanced by updateClipboardEntry.
     */
    public int label;
    public final SelectionManager owner;

    public UpdateClipboardEntryContinuation(SelectionManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateClipboardEntry(this);
    }
}
