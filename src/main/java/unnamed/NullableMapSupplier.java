/*
 * Reads the current value from the callback's rectProvider and returns ValueDefaults.EMPTY when it
 * is absent; otherwise it returns the mapper's result or, failing that, the value at 0.
 */
package unnamed;

public final class NullableMapSupplier implements NoArgFunction {
    public final SelectionActionModeCallback provider;
    public final Mapper mapper;

    public NullableMapSupplier(SelectionActionModeCallback selectionActionModeCallback, Mapper mapper) {
        this.provider = selectionActionModeCallback;
        this.mapper = mapper;
    }

    @Override // unnamed.NoArgFunction
    public final Object invoke() {
        BranchProposalEffect branchProposalEffect = (BranchProposalEffect) this.provider.rectProvider.invoke();
        if (!branchProposalEffect.isPresent()) {
            branchProposalEffect = null;
        }
        if (branchProposalEffect == null) {
            return ValueDefaults.EMPTY;
        }
        // valueAt(0L) is evaluated before orElse runs, even when the mapped value is used.
        return this.mapper.map(branchProposalEffect).orElse(branchProposalEffect.valueAt(0L));
    }
}
