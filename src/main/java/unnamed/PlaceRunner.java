/*
 * Placement callback that puts the measured child at offset 0,0 with placeRelativeRtl and returns
 * Unit; PainterModifier.measure passes it to layout.
 */
package unnamed;

public final class PlaceRunner extends Lambda implements Function1 {
    public final Placeable placeable;

    public PlaceRunner(Placeable placeable) {
        super(1);
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object scope) {
        Placeable.PlacementScope.placeRelativeRtl((Placeable.PlacementScope) scope, this.placeable, 0, 0);
        return Unit.INSTANCE;
    }
}
