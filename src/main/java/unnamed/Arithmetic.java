/*
 * Static helpers that remap a float linearly, or step a nonzero int down by one.
 */
package unnamed;

public final class Arithmetic {

    public static float scaleOffset(float value, float baseline, float scale, float origin) {
        // Shifts by the baseline, scales, then adds the origin; for example value 5, baseline 2,
        // scale 3 and origin 1 give (5-2)*3+1 = 10.
        return (value - baseline) * scale + origin;
    }

    public static int decrement(int value) {
        // zero is not an accepted value
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
