/*
 * Implements three unrelated single-method interfaces: making an empty MutableStore, mapping a
 * double through the default ColorCurves curve, and converting a segment's endpoints.
 */
package unnamed;

public final class ResultMapper implements InstanceFactory, DoubleTransform, SegmentMapper {
    @Override
    public Object create() {
        return new MutableStore<>();
    }

    @Override
    public double apply(double d) {
        float[] coefficients = ColorCurves.coefficients;
        return ColorCurves.evaluate(ColorCurves.defaultCurve, d);
    }

    @Override
    public MappedSegment map(SegmentSource source) {
        Endpoints range;
        // Both endpoints go through the same range's convert, and the flag is true only when the
        // direction is Crossing.CROSSED.
        return new MappedSegment((range = source.range).convert(range.start), range.convert(range.end),
                source.direction() == Crossing.CROSSED);
    }
}
