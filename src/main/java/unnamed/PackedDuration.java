/*
 * Helpers for durations packed into a long: shift right by one for the magnitude and read the low
 * bit for the unit. Values stay in nanosecond form only within about ±4.6e18 ns; larger ones are
 * kept in milliseconds, losing sub-millisecond precision. INFINITE and NEG_INFINITE are the
 * millisecond-form extremes. plus adds two packed values, and getValueIn converts one to a
 * requested unit.
 */
package unnamed;

public final class PackedDuration implements Comparable<PackedDuration> {

    public static final class Companion {
    }

    public static final Companion Companion = new Companion();
    public static final long INFINITE = DurationMath.fromMillis(4611686018427387903L);
    public static final long NEG_INFINITE = DurationMath.fromMillis(-4611686018427387903L);


    /**
     * Splits nanos into whole milliseconds plus a remainder. For example, millis 5 and nanos
     * 2_500_000 give 2 ms, a total of 7, then (7_000_000 + 500_000) << 1 = 15_000_000 in
     * nanosecond form. Outside the range, the result is in millisecond form and the remainder is
     * dropped.
     */
    public static final long addMillisAndNanos(long millis, long nanos) {
        long nanosAsMillis = nanos / 1000000L;
        long totalMillis = DurationMath.addMillis(millis, nanosAsMillis);
        // This range keeps totalMillis * 1_000_000 inside the nanosecond form.
        if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
            return totalMillis * 1000000L + (nanos - nanosAsMillis * 1000000L) << 1;
        }
        return DurationMath.fromMillis(totalMillis);
    }

    public static final long plus(long right, long left) {
        // The lowest bit tells the unit: 0 for nanoseconds, 1 for milliseconds.
        int unitBit = (int) right & 1;
        if (unitBit == ((int) left & 1)) {
            if (unitBit == 0) {
                // Two nanosecond values add directly. A sum outside the range is truncated to
                // whole milliseconds.
                long sumNanos = (right >> 1) + (left >> 1);
                if (-4611686018426999999L <= sumNanos && sumNanos < 4611686018427000000L) {
                    return sumNanos << 1;
                }
                return DurationMath.fromMillis(sumNanos / 1000000L);
            }
            long sumMillis = DurationMath.addMillis(right >> 1, left >> 1);
            // A sum equal to this value is treated as infinities of opposite signs and raises the
            // error.
            if (sumMillis != 9223372036854759646L) {
                if (sumMillis != 4611686018427387903L && sumMillis != -4611686018427387903L) {
                    // Small millisecond sums move to nanosecond form. For example, 3 ms + 4 ms
                    // gives 7_000_000 ns, packed as 14_000_000.
                    if ((-4611686018426L <= sumMillis) && (sumMillis < 4611686018427L)) {
                        return sumMillis * 1000000L << 1;
                    }
                    return DurationMath.fromMillis(RangeMath.clampMillis(sumMillis));
                }
                return DurationMath.fromMillis(sumMillis);
            }
            Errors.illegalArgument("Summing infinite durations of different signs yields an undefined result.");
            return 0L;
        }
        // With mixed units, the millisecond operand is passed as millis and the nanosecond operand
        // as nanos.
        if (unitBit == 1) {
            return addMillisAndNanos(right >> 1, left >> 1);
        }
        return addMillisAndNanos(left >> 1, right >> 1);
    }

    /**
     * Infinities map to Long.MAX_VALUE and Long.MIN_VALUE; TimeUnit.convert saturates on overflow.
     * For example, packed 14_000_000 (7_000_000 ns) read in milliseconds gives 7.
     */
    public static final long getValueIn(long t, TimeUnitKind sourceUnit) {
        if (t == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (t == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        // The arithmetic shift keeps the sign of negative durations.
        long value = t >> 1;
        TimeUnitKind storedUnit = ((1 & ((int) t)) == 0 ? TimeUnitKind.NANOSECONDS : TimeUnitKind.MILLISECONDS);
        return sourceUnit.timeUnit.convert(value, storedUnit.timeUnit);
    }

    // Instances carry no value; packed durations are compared as raw longs.
    @Override
    public int compareTo(PackedDuration other) {
        return 0;
    }

}
