/*
 * Holds the semantics key for selection handle info and a helper that shifts a packed pair of
 * floats.
 */
package unnamed;

public final class SelectionHandles {
    public static final SemanticsKey<HandleInfo> handleInfoKey = new SemanticsKey<>("SelectionHandleInfo");

    // Moves the packed (x, y) offset one unit up.
    public static final long adjustHandleOffset(long j) {
        float x = Float.intBitsToFloat((int) (j >> 32));
        // x sits in the high 32 bits and y in the low 32; e.g. (3.0, 5.0) becomes (3.0, 4.0).
        float y = Float.intBitsToFloat((int) (j & 0xffffffffL)) - 1.0F;
        long xBits = Float.floatToRawIntBits(x);
        // The mask keeps y's sign bit from spreading into x's half.
        return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
    }
}
