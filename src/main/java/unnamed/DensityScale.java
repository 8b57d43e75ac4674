/*
 * Immutable pair of density and font scale that implements conversions between pixels, dp and sp.
 * Plain floats and ints are converted here by dividing or multiplying by density. Packed long
 * values and text units go to TextBuilder and StringResourceSetter, with this object passed as the
 * source of both factors.
 */
package unnamed;

public final class DensityScale implements DensityProvider {
    public final float density;
    public final float fontScale;

    public DensityScale(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final long toDpSize(long j) {
        return TextBuilder.toDpSize(j, this);
    }

    @Override
    public final float textUnitToDp(long j) {
        return StringResourceSetter.toDp(j, this);
    }

    @Override
    public final float intToDp(int i) {
        return i / getDensity();
    }

    @Override
    public final float toDp(float f) {
        // Pixels to dp divides by density: with density 2.5, 100 px becomes 40 dp, and a density
        // of zero yields infinity or NaN.
        return f / getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final long toSp(float f) {
        // Pixels are turned into dp first, and the helper then converts that dp value to sp.
        return StringResourceSetter.toSp(toDp(f), this);
    }

    @Override
    public final float toPx(float f) {
        return getDensity() * f;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DensityScale)) return false;
        DensityScale dp = (DensityScale) o;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the bit-based hashCode below.
        if (Float.compare(this.density, dp.density) != 0) return false;
        return Float.compare(this.fontScale, dp.fontScale) == 0;
    }

    @Override
    public final int roundTextUnitToPx(long j) {
        // Math.round rounds halves upward, so 2.5 px becomes 3 and -2.5 becomes -2.
        return Math.round(textUnitToPx(j));
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.fontScale) + (Float.floatToIntBits(this.density) * 31);
    }

    @Override
    public final int roundToPx(float f) {
        return TextBuilder.roundToPx(f, this);
    }

    @Override
    public final long toSize(long j) {
        return TextBuilder.toSize(j, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DensityImpl(density=");
        sb.append(this.density);
        sb.append(", fontScale=");
        return ViewModelUtils.appendToString(sb, this.fontScale, ')');
    }

    @Override
    public final float textUnitToPx(long j) {
        return TextBuilder.toPx(j, this);
    }
}
