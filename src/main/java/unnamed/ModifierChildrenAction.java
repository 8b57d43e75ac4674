/*
 * Restart lambda that calls ViewCompositionUtils.ShowContent again with the stored node and
 * content.
 */
package unnamed;

public final class ModifierChildrenAction implements Function2 {

    public final ComposeNode modifier;

    public final ComposableLambda3 layoutSource;

    public final int changedBits;

    public ModifierChildrenAction(ComposeNode composeNode, ComposableLambda3 composableLambda3, int i) {
        this.modifier = composeNode;
        this.layoutSource = composableLambda3;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before ChangedFlags.spreadBitPairs; the Integer argument is only cast
        // and null-checked.
        ViewCompositionUtils.ShowContent(this.modifier, this.layoutSource, composer, ChangedFlags.spreadBitPairs(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
