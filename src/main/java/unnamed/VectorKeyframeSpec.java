/*
 * Pairs a vector value with an easing function as one keyframe entry, with value-based equality,
 * hashing and a text form.
 */
package unnamed;

public final class VectorKeyframeSpec<V extends ArrayLike> {
    public final V vectorValue;
    public final FloatMapper easing;

    public VectorKeyframeSpec(ArrayLike vectorValue, FloatMapper easing) {
        // Unchecked cast: the argument is stored as V without a runtime type check.
        this.vectorValue = (V) vectorValue;
        this.easing = easing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VectorKeyframeSpec)) {
            return false;
        }

        VectorKeyframeSpec<V> that = (VectorKeyframeSpec<V>) obj;
        // Both fields are compared through ObjectUtils.equal.
        return ObjectUtils.equal(this.vectorValue, that.vectorValue)
                && ObjectUtils.equal(this.easing, that.easing);
    }

    @Override
    public final int hashCode() {
        // Hashes the value, then easing, then a constant 0 with multiplier 31; both fields must be
        // non-null here.
        int result = vectorValue.hashCode();
        result = 31 * result + easing.hashCode();
        result = 31 * result + 0;
        return result;
    }

    @Override
    public final String toString() {
        // The text reports an arc mode of 0 for every instance.
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" + vectorValue + ", easing=" + easing + ", arcMode=ArcMode(value=" + 0 + "))";
    }

    public VectorKeyframeSpec() {
        throw null;
    }
}
