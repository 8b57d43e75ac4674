package unnamed;

/**
 * Clears the owner's stored value when invoked.
 */
public final class ResetFieldListener implements FlagCallback {
    /**
     * The slot whose value is set to null each time this is invoked.
     */
    public final ResetTarget.Slot owner;

    public ResetFieldListener(ResetTarget.Slot owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        this.owner.value = null;
    }
}
