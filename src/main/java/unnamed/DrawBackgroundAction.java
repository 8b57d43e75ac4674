/*
 * Composable lambda that draws the icon with the captured brush, stroke width and timestamp each
 * time the composer invokes it.
 */
package unnamed;

public final class DrawBackgroundAction implements Function2 {
    public final IconComposable painter;
    public final float strokeWidth;
    public final long timestamp;
    public final ComposeNode brush;

    public DrawBackgroundAction(IconComposable p, ComposeNode b, float s, long t, int i) {
        this.painter = p;
        this.brush = b;
        this.strokeWidth = s;
        this.timestamp = t;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer $composer = (Composer) o;
        int i = (Integer) o1;
        // The changed flags come from a fixed value, not from the int passed to invoke.
        int changed = NeverEqualPolicy.spreadBitPairs(3073);
        painter.drawIcon(brush, strokeWidth ,timestamp ,($composer), changed);
        return Unit.INSTANCE;
    }
}
