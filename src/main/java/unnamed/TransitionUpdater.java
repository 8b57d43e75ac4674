/*
 * Placement block for a padding layout. It places the captured Placeable at the start and top
 * padding, each converted by TextBuilder.roundToPx against the placement scope. It calls
 * PlacementScope.w when useInsets is set and PlacementScope.t otherwise.
 */
package unnamed;

public final class TransitionUpdater implements Function1 {
    public final PaddingModifier config;
    public final Placeable animator;

    public TransitionUpdater(PaddingModifier paddingModifier, Placeable placeable) {
        this.config = paddingModifier;
        this.animator = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        PaddingModifier paddingModifier = this.config;
        boolean z = paddingModifier.useInsets;
        float f = paddingModifier.paddingStart;
        Placeable placeable = this.animator;
        if (z) {
            // getClass only forces a null check on the scope before the static placement call.
            layout.getClass();
            Placeable.PlacementScope.w(layout, placeable, TextBuilder.roundToPx(f, layout), TextBuilder.roundToPx(paddingModifier.paddingTop, layout));
        } else {
            layout.getClass();
            Placeable.PlacementScope.t(layout, placeable, TextBuilder.roundToPx(f, layout), TextBuilder.roundToPx(paddingModifier.paddingTop, layout));
        }
        return Unit.INSTANCE;
    }
}
