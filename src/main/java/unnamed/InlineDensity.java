/*
 * Packs a density and a font scale into one long as raw float bits and turns a packed value back
 * into readable text.
 */
package unnamed;

public final class InlineDensity {
    public static final int STABILITY = 0;

    /**
     * Both halves hold NaN bits, so this value never compares equal to a pair of real floats.
     */
    public static final long UNSPECIFIED = pack(Float.NaN,Float.NaN);

    public static String toString2(long p0) {
        // The arithmetic shift brings the high 32 bits down; the int cast keeps exactly those bits
        // for intBitsToFloat.
        float density = Float.intBitsToFloat((int) (p0 >> 32));
        float fontScale = Float.intBitsToFloat((int) (p0 & 0xFFFFFFFFL));
        return "InlineDensity(density=" + density + ", fontScale=" + fontScale + ")";
    }

    public static long pack(float density, float fontScale) {
        long densityBits = (long) Float.floatToRawIntBits(density);
        long fontScaleBits = (long) Float.floatToRawIntBits(fontScale);

        // Density goes in the high 32 bits and fontScale in the low 32 bits. The mask stops the
        // sign extension of negative bit patterns from overwriting the density half.
        return (densityBits << 32) | (fontScaleBits & 0xFFFFFFFFL);
    }

}
