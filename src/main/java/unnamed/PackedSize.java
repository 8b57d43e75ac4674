/*
 * Value wrapper around a packed size, with static helpers that read the two float halves straight
 * from the long without boxing.
 */
package unnamed;

/** A size packed into a long: width bits in the high 32 bits, height bits in the low 32 bits. */
public final class PackedSize {

    public final long packedValue;

    public PackedSize(long value) {
        this.packedValue = value;
    }

    public static final boolean areEqual(long value, long other) {
        return value == other;
    }

    public static final float getMinDimension(long value) {
        // Masking with 0x7FFFFFFF clears each float's sign bit, so the minimum is over absolute
        // values: width -3 and height 2 give 2.
        return Math.min(Float.intBitsToFloat((int) ((value >> 32) & 2147483647L)), Float.intBitsToFloat((int) (value & 2147483647L)));
    }

    public static final boolean isEmpty(long value) {
        // Empty means the value describe prints as Size.Unspecified, or a width or height of zero
        // or less.
        return (value == 9205357640488583168L) | (Float.intBitsToFloat((int) (value >> 32)) <= 0.0f) | (Float.intBitsToFloat((int) (value & 4294967295L)) <= 0.0f);
    }

    public static String describe(long value) {
        if (value == 9205357640488583168L) {
            return "Size.Unspecified";
        }
        return "Size(" + FloatFormat.format(Float.intBitsToFloat((int) (value >> 32))) + ", " + FloatFormat.format(Float.intBitsToFloat((int) (value & 4294967295L))) + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares raw bits, so two sizes holding the same NaN bits are equal here while 0.0 and
        // -0.0 are not.
        return (obj instanceof PackedSize) && this.packedValue == ((PackedSize) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        long value = this.packedValue;
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        return describe(this.packedValue);
    }
}
