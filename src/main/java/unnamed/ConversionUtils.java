/*
 * Maps a box through t94 coordinates. It takes the sh6 from yd2.c(coordinates, true), passes two
 * of its points through coordinates.x (the one from bounds.d() and the one built from fields c and
 * d), and builds a new sh6 from the results.
 */
package unnamed;

public final class ConversionUtils {
    public static final sh6 convertRect(t94 coordinates) {
        sh6 bounds = yd2.c(coordinates, true);
        long start = coordinates.x(bounds.d());
        float endX = bounds.c;
        float endY = bounds.d;
        // Packs the two floats as raw bits, x in the high 32 bits and y in the low 32, the same
        // layout unpacked into the result below.
        long end = coordinates.x((long) Float.floatToRawIntBits(endX) << 32 | Float.floatToRawIntBits(endY) & 0xffffffffL);
        return new sh6(Float.intBitsToFloat((int) (start >> 32)), Float.intBitsToFloat((int) (start & 0xffffffffL)), Float.intBitsToFloat((int) (end >> 32)), Float.intBitsToFloat((int) (end & 0xffffffffL)));
    }
}
