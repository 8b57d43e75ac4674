/*
 * A two-argument function that renders the stored content with the stored slots, parent and
 * anchor, using the composer passed as the first argument. Only the second argument's int value is
 * read, and then ignored.
 */
package unnamed;

public final class RecomposeAction implements TwoArgFunction {
    public final ValueSupplier content;
    public final ComposeNode slots;
    public final ViewState parent;
    public final ContentLambda anchor;
    public final int flags;

    public RecomposeAction(ValueSupplier supplier,
                           ComposeNode slots, ViewState parent,
                           ContentLambda anchor, int flags) {
        this.content = supplier;
        this.slots = slots;
        this.parent = parent;
        this.anchor = anchor;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        ((Integer) obj2).intValue();
        // The stored flags are ORed with 1 before spreadBitPairs, so its input always has the
        // lowest bit set; for example, flags 0 become 1.
        int updateChangedFlags = ComposeUtils.spreadBitPairs(this.flags | 1);
        ComposeRenderer.render(this.content, this.slots, this.parent, this.anchor, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
