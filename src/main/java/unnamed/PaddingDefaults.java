/*
 * Builds two padding sets and two height values once, at class load. A check after each padding
 * set throws IllegalArgument with a non-negative message if its condition fails.
 */
package unnamed;

public final class PaddingDefaults {

    public static final InsetValues contentPadding;
    public static final InsetValues compactPadding;
    public static final float chipHeight;
    public static final float chipMinHeight;

    static {
        float endPadding;
        // The assignment inside the call captures ButtonSpacing.end so the next check can test it.
        contentPadding = new InsetValues(ButtonSpacing.start, 8.0f, endPadding = ButtonSpacing.end, 8.0f);
        if (!(endPadding >= 0.0f & 16.0f >= 0.0f & 8.0f >= 0.0f & 8.0f >= 0.0f)) {
            InputChecks.throwIllegalArgument("Padding must be non-negative");
        }
        compactPadding = new InsetValues(12.0f, 8.0f, 12.0f, 8.0f);
        if (!(16.0f >= 0.0f & 12.0f >= 0.0f & 8.0f >= 0.0f & 8.0f >= 0.0f)) {
            InputChecks.throwIllegalArgument("Padding must be non-negative");
        }
        // 58 and 40 are plain floats; no unit is attached in this class.
        chipHeight = 58.0f;
        chipMinHeight = 40.0f;
    }
}
