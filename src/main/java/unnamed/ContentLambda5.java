/*
 * Captures a state holder, a node, a slot content function and flags. When called with a composer
 * and an int, it forwards them to ComposeSlotUtils.SlotBody and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ContentLambda5 extends LambdaBase implements TwoArgFunction
{
    public final SubcomposeLayoutHolder state;
    public final ComposeNode theme;
    public final TwoArgFunction<SlotScope, SlotInput, SlotOutput> content;
    public final int flags;

    public ContentLambda5(final SubcomposeLayoutHolder state, final ComposeNode theme, final TwoArgFunction content, final int flags) {
        super(2);
        this.state = state;
        this.theme = theme;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final SlotComposer composer = (SlotComposer)o;
        // The second argument is only unboxed, its value is not used.
        ((Number)o2).intValue();
        // Sets the lowest bit on the stored flags before spreadBitPairs expands them; flags 0
        // becomes 1 and flags 6 becomes 7.
        final int n = this.flags | 0x1;
        ComposeSlotUtils.SlotBody(this.state, this.theme, this.content, composer, ChangedFlags.spreadBitPairs(n));
        return UnitValue.INSTANCE;
    }
}
