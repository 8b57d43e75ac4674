/*
 * Forwards a composer call to the dialog's renderMessage, passing the composer and flags from
 * ChangedFlags.update(1), and returns UnitValue.INSTANCE. value must be a non-null Integer, or the
 * call throws before rendering.
 */
package unnamed;

public final class DispatchAdapter implements BinaryFunction {
    public final ComposeDialog handler;

    public DispatchAdapter(ComposeDialog handler, int i) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        UiComposer composer2 = (UiComposer) composer;
        ((Integer) value).getClass();
        ComposeDialog composeDialog = this.handler;
        int flags = ChangedFlags.update(1);
        composeDialog.renderMessage(flags, composer2);
        return UnitValue.INSTANCE;
    }
}
