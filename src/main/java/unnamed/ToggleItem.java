/*
 * Clickable node that exposes its checked flag as the CHECKED semantics property.
 */
package unnamed;

public final class ToggleItem extends BaseClickableNode {
    public boolean checked;

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        boolean isChecked = this.checked;
        PropertyRef<Object>[] properties = SemanticsAccessors.properties;
        // The flag is read only when semantics are applied, so a later change to checked shows on
        // the next call.
        receiver.set(SemanticsKeys.CHECKED, Boolean.valueOf(isChecked));
    }

    public ToggleItem() {
        super();
        throw null;
    }

    public ToggleItem(InteractionTracker tracker, IndicationFactory indication, boolean enabled, boolean focusable, String label, ClickRole role, NoArgFunction onClick) {
        // All arguments go straight to BaseClickableNode.
        super(tracker, indication, enabled, focusable, label, role, onClick);
    }
}
