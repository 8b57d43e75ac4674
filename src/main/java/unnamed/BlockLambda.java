/*
 * Callback that calls banner again with the captured modifier, click handler and enabled flag on
 * the supplied composer, then returns Unit.
 */
package unnamed;

public final class BlockLambda implements Function2 {
    public final Modifier modifier;
    public final Supplier onClick;
    public final boolean enabled;
    public final int flags;

    public BlockLambda(Modifier modifier,
                       Supplier onClick,
                       boolean enabled,
                       int flags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // The second argument is ignored. The stored flags, with bit 0 forced on, go through
        // spreadBitPairs to form banner's flag word.
        int i0 = ComposeUtils.spreadBitPairs(this.flags | 1);
        ComposeBannersKt.banner(modifier,
                onClick,
                enabled,
                (Composer) composer,
                i0);
        return Unit.INSTANCE;
    }
}
