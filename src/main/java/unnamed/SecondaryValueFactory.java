/*
 * Produces a new ColorMath from a fixed ARGB int converted by ColorConverter2 on each invoke.
 */
package unnamed;

public final class SecondaryValueFactory implements Function0 {
    public static final SecondaryValueFactory INSTANCE = new SecondaryValueFactory();

    @Override
    public final Object invoke() {
        long color = ColorConverter2.fromArgb(1308617531);
        return new ColorMath(color);
    }
}
