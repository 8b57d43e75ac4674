/*
 * Coroutine body taking one argument that it ignores; it clears the manager's contextMenuShown
 * flag and completes in a single step without suspending.
 */
package unnamed;

@CoroutineDebugInfo(c = "androidx.compose.foundation.text.selection.TextFieldSelectionManager$contextMenuAreaModifier$3", f = "TextFieldSelectionManager.kt", l = {}, m = "invokeSuspend", v = 1)
public final class ContextMenuContinuation extends CoroutineLambda implements UnaryFunction {
    public final FieldSelectionController manager;

    public ContextMenuContinuation(FieldSelectionController manager, Resumable<? super ContextMenuContinuation> continuation) {
        super(1, (Resumable) continuation);
        this.manager = manager;
    }

    @Override
    public final Resumable<UnitValue> create(Resumable<?> continuation) {
        // Each call builds a fresh instance bound to the same manager, so every run gets its own
        // continuation.
        return (Resumable<UnitValue>) (Resumable) new ContextMenuContinuation(this.manager, (Resumable) continuation);
    }

    @Override
    public final Object invoke(Object p0) {
        // Treats the argument as the continuation, creates a new instance for it and runs that
        // instance's body at once with Unit.
        return ((ContextMenuContinuation) (Object) this.create((Resumable) p0)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecker.throwOnFailure(result);
        // Resetting the flag is the body's only effect; returning Unit marks it finished.
        this.manager.contextMenuShown = false;
        return UnitValue.INSTANCE;
    }
}
