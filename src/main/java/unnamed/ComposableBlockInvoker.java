/*
 * Holds every argument of one BlockComposer.block call so the call can be replayed later as a
 * Function2 of a Composer and a second argument, which is ignored. invoke passes the captured
 * values back unchanged, except the two flag words, which first go through
 * RecomposeFlags.updateChangedFlags.
 */
package unnamed;

public final class ComposableBlockInvoker implements Function2 {
    public final Modifier modifier;
    public final ButtonStyle buttonStyle;
    public final ContainerScope containerScope;
    public final LayoutSpec layoutSpec;
    public final boolean enabled;
    public final InteractionHolder interactionHolder;
    public final Keys.Horizontal horizontal;
    public final Layouts.Vertical vertical;
    public final Function1 callback;
    public final int changed;
    public final int defaultFlags;

    public ComposableBlockInvoker(int changed, int defaultFlags, Keys.Horizontal horizontal, Layouts.Vertical vertical, LayoutSpec layoutSpec, Function1 callback, ButtonStyle buttonStyle, Modifier modifier, InteractionHolder interactionHolder, ContainerScope containerScope, boolean enabled) {
        this.modifier = modifier;
        this.buttonStyle = buttonStyle;
        this.containerScope = containerScope;
        this.layoutSpec = layoutSpec;
        this.enabled = enabled;
        this.interactionHolder = interactionHolder;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.callback = callback;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is set on changed before conversion, while defaultFlags is converted as it stands.
        // Example: changed 6 becomes 7 before the call.
        int updateChangedFlags = RecomposeFlags.updateChangedFlags(this.changed | 1);
        int updateDefaultFlags = RecomposeFlags.updateChangedFlags(this.defaultFlags);
        // The composer taken from the first argument is the only value not captured at
        // construction.
        BlockComposer.block(updateChangedFlags, updateDefaultFlags, this.horizontal, this.vertical, composer, this.layoutSpec, this.callback, this.buttonStyle, this.modifier, this.interactionHolder, this.containerScope, this.enabled);
        return Unit.INSTANCE;
    }
}
