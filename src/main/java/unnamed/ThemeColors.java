/*
 * Builds a ColorScheme once, when the class loads, from one fixed color and the same color at 0.4
 * alpha.
 */
package unnamed;

public final class ThemeColors {
    public static final ColorScheme overlayColor;

    static {
        long color = ColorConverter2.toColor(4282550004L);
        overlayColor = new ColorScheme(color, ColorOps.withAlpha(color, 0.4f));
    }
}
