/*
 * Bound function reference that takes a packed long and launches an ExpertSelectTask for it in the
 * target view model's scope.
 */
package unnamed;

public final class ScopedLaunchAction extends FunctionKey implements BinaryFunction {
    public ScopedLaunchAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long j = ((PackedValue) obj).value;
        CoroutineStep completion = (CoroutineStep) obj2;
        ExpertSelectViewModel viewModel = (ExpertSelectViewModel) this.target;
        // Returns Unit immediately without waiting for the launched task.
        RoomWriter.launch(viewModel.scopeProvider.getScope(), null, new ExpertSelectTask(viewModel, j, null), 3);
        return UnitValue.INSTANCE;
    }
}
