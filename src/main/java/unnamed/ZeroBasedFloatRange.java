/*
 * Models the closed range from 0 to value. A value below zero, or NaN because it fails 0 <= value,
 * makes the range empty. Any two empty ranges are equal and hash to -1, while non-empty ranges are
 * equal only when their values are equal.
 */
package unnamed;

public final class ZeroBasedFloatRange {
    public final float value;

    public ZeroBasedFloatRange(float value) {
        this.value = value;
    }

    public final Float getEndInclusive() {
        return value;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof ZeroBasedFloatRange && (!((float) 0 <= value) && !((float) 0 <= ((ZeroBasedFloatRange) other).value) || value == ((ZeroBasedFloatRange) other).value));
    }

    @Override
    public final int hashCode() {
        return (float) 0 <= value ? Float.valueOf((float) 0).hashCode() * 31 + Float.valueOf(value).hashCode() : -1;
    }

    @Override
    public final String toString() {
        // For example, value 2.5 prints as 0.0..2.5.
        return 0.00f + ".." + value;
    }
}
