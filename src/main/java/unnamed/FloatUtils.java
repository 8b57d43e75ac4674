/*
 * Rounds a float to the nearest int with Math.round, passing a NaN input to an error helper first.
 */
package unnamed;

public final class FloatUtils {
    public static int roundToInt(float f) {
        if (!Float.isNaN(f)) {
            return Math.round(f);
        }
        ErrorLog3.throwIllegalArgument("Cannot round NaN value.");
        return 0;
    }
}
