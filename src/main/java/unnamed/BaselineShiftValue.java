/*
 * Immutable float wrapper with value equality and a readable toString.
 */
package unnamed;

public final class BaselineShiftValue {

    public final float multiplier;

    public BaselineShiftValue(float f) {
        this.multiplier = f;
    }

    @Override
    public final boolean equals(Object obj) {
        // Float.compare treats NaN as equal to NaN and 0.0 as distinct from -0.0, which matches
        // the floatToIntBits hash.
        return (obj instanceof BaselineShiftValue) && Float.compare(this.multiplier, ((BaselineShiftValue) obj).multiplier) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.multiplier);
    }

    @Override
    public final String toString() {
        return "BaselineShift(multiplier=" + this.multiplier + ')';
    }
}
