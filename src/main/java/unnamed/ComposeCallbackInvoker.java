/*
 * Captures the arguments of one ComposableContent.render call and replays them with whichever
 * composer invokes it, so each recomposition redraws the same content.
 */
package unnamed;

public final class ComposeCallbackInvoker implements Function2 {
    
    public final String key;
    
    public final boolean enabled;
    
    public final ComponentState state;
    
    public final ComposeNode onClick;
    
    public final Function3 shape;
    
    public final Supplier colors;
    
    public final int flags;

    public ComposeCallbackInvoker(String key, boolean enabled, ComponentState state, ComposeNode onClick,
            Function3 shape, Supplier colors, int flags) {
        
        this.key = key;
        this.enabled = enabled;
        this.state = state;
        this.onClick = onClick;
        this.shape = shape;
        this.colors = colors;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The caller's changed mask is only unboxed, which throws on null or a non-Integer, and
        // its number is not used; instead bit 0 is forced on in the stored flags before
        // NeverEqualPolicy.spreadBitPairs, so flags 6 go in as 7.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flag = NeverEqualPolicy.spreadBitPairs(this.flags | 1);
        ComposableContent.render(this.key, this.enabled, this.state, this.onClick, this.shape, this.colors, composer, flag);
        return Unit.INSTANCE;
    }
}
