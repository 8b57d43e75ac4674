/*
 * Shared constants holding positive and negative infinity in every component, for Dp and for two-,
 * three- and four-float value types. Each one is built once when the class loads and then reused.
 */
package unnamed;

public final class InfiniteBounds {
    /**
     * Every finite float compares below positive infinity, while NaN compares false against it
     * either way.
     */
    public static final Dp POSITIVE_INFINITY_DP = new Dp(Float.POSITIVE_INFINITY);
    public static final FloatPair POSITIVE_INFINITY_PAIR = new FloatPair(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final FloatTriple POSITIVE_INFINITY_TRIPLE = new FloatTriple(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final FloatQuad POSITIVE_INFINITY_QUAD = new FloatQuad(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final Dp NEGATIVE_INFINITY_DP = new Dp(Float.NEGATIVE_INFINITY);
    public static final FloatPair NEGATIVE_INFINITY_PAIR = new FloatPair(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final FloatTriple NEGATIVE_INFINITY_TRIPLE = new FloatTriple(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final FloatQuad NEGATIVE_INFINITY_QUAD = new FloatQuad(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
}
