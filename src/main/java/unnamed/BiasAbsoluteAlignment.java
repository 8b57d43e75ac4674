/*
 * Places content inside a container using a horizontal bias, with the vertical bias fixed at -1.
 * Sizes and offsets are packed into longs, with width or x in the high 32 bits and height or y in
 * the low 32 bits.
 */
package unnamed;

public final class BiasAbsoluteAlignment implements Alignment {

    public final float horizontalBias;

    public BiasAbsoluteAlignment(float horizontalBias) {
        this.horizontalBias = horizontalBias;
    }

    @Override
    public final long a(long j, long j2, LayoutDirection layoutDirection) {
        // Takes the free space per axis as available size j2 minus content size j. For example, a
        // 100x50 container and 40x20 content leave 60 by 30. With bias 0, x = round(1 * 30) = 30;
        // bias 1 gives 60 and bias -1 gives 0. y is always 0. layoutDirection is not read, so the
        // offset is not mirrored for right-to-left layouts.
        long v = (long) ((int) (j2 >> 32) - (int) (j >> 32)) << 32
                | (int) (j2 & 0xffffffffL) - (int) (j & 0xffffffffL) & 0xffffffffL;
        return (long) Math.round((1.0f + this.horizontalBias) * ((int) (v >> 32) / 2.0f)) << 32
                | Math.round(0.0f * ((int) (v & 0xffffffffL) / 2.0f)) & 0xffffffffL;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAbsoluteAlignment)) {
            return false;
        }
        BiasAbsoluteAlignment other = (BiasAbsoluteAlignment) obj;
        // The fixed vertical term always compares equal, so equality depends only on
        // horizontalBias.
        if (Float.compare(this.horizontalBias, other.horizontalBias) == 0 && Float.compare(-1.0f, -1.0f) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(-1.0f) + (Float.floatToIntBits(this.horizontalBias) * 31);
    }

    @Override
    public final String toString() {
        return "BiasAbsoluteAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=-1.0)";
    }
}
