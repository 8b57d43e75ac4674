/*
 * Two-argument function that casts its inputs to a placement scope and a float fraction, then
 * passes both, the stored stops and true to ValueSelector.selectValue.
 */
package unnamed;

public final class ColorStopFunction extends Lambda implements Function2 {
    public final FloatInterpolator[] $stops;

    public ColorStopFunction(FloatInterpolator[] stops) {
        super(2);
        this.$stops = stops;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Placeable.PlacementScope interpolate = (Placeable.PlacementScope) o;
        float fraction = ((Number) o1).floatValue();
        return ValueSelector.selectValue(interpolate, true, this.$stops, fraction);
    }
}
