/*
 * Static range helpers. They clamp a double, float or int into an inclusive range, and clamp a
 * long to plus or minus 4611686018427387903. They also build Kotlin int progressions with a chosen
 * step or an exclusive end. The three clamps throw IllegalArgumentException when the minimum
 * exceeds the maximum; equal bounds are allowed and return that bound.
 */
package unnamed;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public class MathUtils {

    public static double coerceInDouble(double value, double minimumValue, double maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + Double.valueOf(maximumValue) + " is less than minimum " + minimumValue + '.');
        }
        // A NaN value fails both comparisons and is returned as is. Example: coerceInDouble(7.5,
        // 0, 5) returns 5.
        if (value < minimumValue) {
            return minimumValue;
        }
        return value > maximumValue ? maximumValue : value;
    }

    public static float coerceInFloat(float value, float minimumValue, float maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + Float.valueOf(maximumValue) + " is less than minimum " + minimumValue + '.');
        }
        if (value < minimumValue) {
            return minimumValue;
        }
        return value > maximumValue ? maximumValue : value;
    }

    public static int coerceInInt(int value, int minimumValue, int maximumValue) {
        // Example: coerceInInt(-3, 0, 10) gives 0 and coerceInInt(15, 0, 10) gives 10.
        if (minimumValue <= maximumValue) {
            if (value < minimumValue) {
                return minimumValue;
            }
            return value > maximumValue ? maximumValue : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + Integer.valueOf(maximumValue) + " is less than minimum " + minimumValue + '.');
    }

    public static long clampToSafeLong(long value) {
        // The bound is 2^62 - 1, which is Long.MAX_VALUE / 2, and its negation. Values outside it
        // are pinned to the nearer bound, so Long.MIN_VALUE becomes -4611686018427387903.
        return (value < -4611686018427387903L) ? -4611686018427387903L : (value > 4611686018427387903L) ? 4611686018427387903L : value;
    }

    public static IntProgression withStep(IntRange intRange, int step) {
        // getClass() here only makes a null range fail with NullPointerException before the step
        // is checked.
        intRange.getClass();
        boolean isPositive = step > 0;
        Integer boxedStep = step;
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + '.');
        }
        int first = intRange.getFirst();
        int last = intRange.getLast();
        // The step's sign follows intRange.getStep(): withStep(range, 2) gives step -2 when that step is not
        // positive.
        if (intRange.getStep() <= 0) {
            step = -step;
        }
        // fromClosedRange may pull last back to the last reachable element. Example: 1..10 with
        // step 4 yields 1, 5, 9.
        return IntProgression.Companion.fromClosedRange(first, last, step);
    }

    /**
     * end is exclusive: rangeUntil(0, 5) is (0, 4, 1). end == Integer.MIN_VALUE would overflow end
     * - 1, so the empty range is returned instead.
     */
    public static IntRange rangeUntil(int start, int end) {
        return end <= Integer.MIN_VALUE ?
                IntRange.Companion.getEMPTY() : new IntRange(start, end - 1);
    }
}
