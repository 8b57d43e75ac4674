package unnamed;

/**
 * Arithmetic helpers shared by the views' animations.
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    /**
     * (a - b) * fraction + base: with a the end, b and base the start, the value at fraction of
     * the way from start to end.
     */
    public static float interpolate(float a, float b, float fraction, float base) {
        return (a - b) * fraction + base;
    }
}
