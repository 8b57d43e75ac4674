/*
 * Builds a new constraints value that keeps the input's size and takes its max width from the
 * input, pulled toward a pixel size when the input's range allows it.
 */
package unnamed;

public final class ConstraintsUtils {
    public static final long coerceLayoutSize(long size, boolean isParentConstrained, int layoutDirection, float superType) {
        int width;
        // The width stays Integer.MAX_VALUE unless the input is bounded and either the parent is
        // constrained or layoutDirection is 2, 4 or 5.
        if ((!isParentConstrained && layoutDirection != 2 && layoutDirection != 4 && layoutDirection != 5) || !Composer2.isBounded(size)) {
            width = Integer.MAX_VALUE;
        } else {
            width = Composer2.maxOf(size);
        }
        int lastSize = Composer2.minOf(size);
        // When the input's min already equals the chosen width there is nothing to adjust;
        // otherwise superType in px is clamped into [min, width], so 300px with min 0 and width
        // 200 gives 200.
        if (lastSize != width) {
            width = RangeUtils.coerceIn(MathUtils.getPx(superType), Composer2.minOf(size), width);
        }
        return Composer2.Companion.measure(0, width, 0, Composer2.sizeOf(size));
    }
}
