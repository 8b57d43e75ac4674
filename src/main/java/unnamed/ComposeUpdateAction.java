/*
 * Deferred call that renders the stored text through the TextContentProvider, with the
 * ComposeContext arriving as the first invoke argument.
 */
package unnamed;

public final class ComposeUpdateAction implements BinaryFunction {
    public final TextContentProvider provider;
    public final String text;
    public final int changed;

    public ComposeUpdateAction(TextContentProvider provider, String text, int changed) {
        this.provider = provider;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        // The low bit is forced on, so a changed value of 0 is passed on as 1.
        int flags = ComposeFlags.updateChangedFlags(this.changed | 1);
        this.provider.renderText(this.text, composer, flags);
        return UnitResult.INSTANCE;
    }
}
