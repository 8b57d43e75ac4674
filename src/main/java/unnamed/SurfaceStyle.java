/*
 * A style value holding a color and an enabled flag. getResult wraps them in a NestedScrollNode,
 * and equality and hashing use only these two fields.
 */
package unnamed;

public final class SurfaceStyle implements ValueProvider2 {
    public final boolean enabled;
    public final long color;

    public SurfaceStyle(long color, boolean enabled) {
        this.enabled = enabled;
        this.color = color;
    }

    @Override
    public final ScreenStateProvider getResult(AsyncLoader loader) {
        // The anonymous TimeSource returns the stored color from getTimeMillis.
        TimeSource timeSource = new TimeSource() {
            @Override
            public final long getTimeMillis() {
                return SurfaceStyle.this.color;
            }
        };
        return new NestedScrollNode(loader, this.enabled, timeSource);
    }

    @Override
    public final void apply(AsyncLoader loader, Composer composer) {
        composer.startReplaceableGroup(1257603829);
        composer.endReplaceableGroup();
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the hash codes Java gives true and false, and the NaN term is the same
        // constant for every instance.
        return ColorValues.hash(this.color) + HashUtils.combineFloat((this.enabled ? 1231 : 1237) * 31, Float.NaN, 961);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SurfaceStyle) {
            SurfaceStyle surfaceStyle = (SurfaceStyle) obj;
            // The NaN comparison is the same for every pair, so equality rests on enabled and
            // color.
            return this.enabled == surfaceStyle.enabled && DpValues.areEqual(Float.NaN, Float.NaN) && ColorValues.areEqual(this.color, surfaceStyle.color);
        }
        return false;
    }
}
