/*
 * Restart callback that re-renders a content block through ContentRenderer.render with the stored
 * index, using the first invoke argument as the ComposeContext.
 */
package unnamed;

public final class ComposeRestartAction implements BinaryFunction {
    public final int index;
    public final ContentBlock content;

    public ComposeRestartAction(int index, ContentBlock content, int i) {
        this.index = index;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        // The flags come from the constant 1 alone, not from a stored change value.
        int flags = ComposeFlags.updateChangedFlags(1);
        ContentRenderer.render(this.index, this.content, composer, flags);
        return UnitResult.INSTANCE;
    }
}
