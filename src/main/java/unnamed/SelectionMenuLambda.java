/*
 * A one-argument suspend lambda over a TextSelectionManager. Calling invoke with a continuation
 * makes a fresh copy bound to the same manager and runs its body with the unit value. The body
 * applies the manager's current value back to the manager.
 */
package unnamed;

@DebugInfo(c = "androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt$addBasicTextFieldTextContextMenuComponents$1$2$1$2", f = "TextFieldSelectionManager.android.kt", l = {}, m = "invokeSuspend", v = 1)
public final class SelectionMenuLambda extends CoroutineLambda implements UnaryFunction {
    public final TextSelectionManager manager;

    public SelectionMenuLambda(TextSelectionManager selectionManager, SuspendContinuation<? super SelectionMenuLambda> continuation) {
        super(1, (SuspendContinuation) continuation);
        this.manager = selectionManager;
    }

    @Override
    public final SuspendContinuation<UnitValue> create(SuspendContinuation<?> continuation) {
        // A new instance is created for each continuation, so every run carries its own coroutine
        // state while sharing the manager.
        return (SuspendContinuation<UnitValue>) (SuspendContinuation) new SelectionMenuLambda(this.manager, (SuspendContinuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SelectionMenuLambda) (Object) create((SuspendContinuation) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed result is checked before any work is done.
        ResultChecker.ensureSuccess(obj);
        TextSelectionManager manager2 = this.manager;
        // The manager's own value field is passed back to its apply method.
        manager2.apply(manager2.value);
        return UnitValue.INSTANCE;
    }
}
