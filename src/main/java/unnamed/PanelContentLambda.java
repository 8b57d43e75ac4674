/*
 * Function that calls Panels.showPanel again with the captured panel state, dismiss callback,
 * window flags and content, together with the composer it receives.
 */
package unnamed;

public final class PanelContentLambda extends Lambda implements Function2 {
    public final PanelState state;
    public final Function0<Unit> onDismiss;
    public final WindowFlags flags;
    public final ComposableLambda3 content;
    public final int changed;
    public final int defaults;

    public PanelContentLambda(PanelState panelState, Function0 onDismiss, WindowFlags windowFlags, ComposableLambda3 composableLambda3, int i, int i2) {
        super(2);
        this.state = panelState;
        this.onDismiss = onDismiss;
        this.flags = windowFlags;
        this.content = composableLambda3;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The changed flags get their lowest bit set before updateChangedFlags, e.g. 6 becomes 7,
        // while defaults pass as captured.
        Panels.showPanel(this.state, this.onDismiss, this.flags, this.content, (Composer) obj, NeverEqualPolicy.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
