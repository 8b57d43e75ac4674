/*
 * Implements Density with a fixed density and fontScale. Conversions between px and dp divide or
 * multiply by density, while font-size values go through the FloatCurve converter instead of a
 * linear scale. equals and hashCode cover all three fields.
 */
package unnamed;

public final class DensityWithConverter implements Density {
    public final float density;
    public final float fontScale;
    public final FloatCurve converter;

    public DensityWithConverter(float f, float f2, FloatCurve FloatCurve) {
        this.density = f;
        this.fontScale = f2;
        this.converter = FloatCurve;
    }

    @Override
    public final float O(long j) {
        // Only values whose unit type matches the 4294967296L tag go through the curve's inverse;
        // any other unit logs an error and yields 0.
        if (TextUnitType.a(TextUnit.b(j), 4294967296L)) {
            return this.converter.transformInverse(TextUnit.c(j));
        }
        DevLog.error("Only Sp can convert to Px");
        return 0.0f;
    }

    @Override
    public final float V0(int i) {
        // The int is promoted to float before dividing: 3 at density 2 gives 1.5, not 1.
        return i / getDensity();
    }

    @Override
    public final float W0(float f) {
        return f / getDensity();
    }

    @Override
    public final float Y0() {
        return this.fontScale;
    }

    @Override
    public final long Z(float f) {
        // Divides by density, maps the result forward through the curve, then packs it with the
        // same unit tag that O accepts.
        return ComposeTimer.packLongAndFloat(4294967296L, this.converter.transformForward(W0(f)));
    }

    @Override
    public final float b1(float f) {
        return getDensity() * f;
    }

    @Override
    public final long E(long j) {
        return DensityDefaults.toSize(j, this);
    }

    @Override
    public final int g1(long j) {
        // Math.round rounds halves upward: 2.5 becomes 3 and -2.5 becomes -2.
        return Math.round(v0(j));
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final int q0(float f) {
        return DensityDefaults.roundToPx(f, this);
    }

    @Override
    public final long q1(long j) {
        return DensityDefaults.toDpSize(j, this);
    }

    @Override
    public final float v0(long j) {
        return DensityDefaults.toPx(j, this);
    }

    public final String toString() {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DensityWithConverter) {
                DensityWithConverter DensityWithConverter = (DensityWithConverter) obj;
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // which matches the floatToIntBits values used in hashCode.
                return Float.compare(this.density, DensityWithConverter.density) == 0 && Float.compare(this.fontScale, DensityWithConverter.fontScale) == 0 && this.converter.equals(DensityWithConverter.converter);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.converter.hashCode() + HashCodes.addFloat(Float.floatToIntBits(this.density) * 31, this.fontScale, 31);
    }
}
