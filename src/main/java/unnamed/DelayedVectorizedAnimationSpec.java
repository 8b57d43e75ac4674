/*
 * Wraps a vectorized animation spec and holds it back by delayNanos.
 */
package unnamed;

public final class DelayedVectorizedAnimationSpec<V extends ArrayLike> implements VectorizedSpec<V> {
    public final long delayNanos;
    public final VectorizedSpec<V> spec;

    public DelayedVectorizedAnimationSpec(VectorizedSpec<V> spec, long delayNanos) {
        this.spec = spec;
        this.delayNanos = delayNanos;
    }

    @Override
    public final boolean a() {
        return this.spec.a();
    }

    @Override
    public final ArrayLike d(ArrayLike initial, ArrayLike target, ArrayLike initialVelocity) {
        // Total time is computed first, and then e is evaluated at that time, so the result is the
        // wrapped spec's end value.
        return e(g((V) initial, (V) target, (V) initialVelocity), (V) initial, (V) target, (V) initialVelocity);
    }

    @Override
    public final V e(long j, V v, V v2, V v3) {
        // For example, with delay 100 and a wrapped duration of 500: e(50) returns v3 unchanged,
        // while e(150) asks the wrapped spec for time 50.
        return j < this.delayNanos ? v3 : this.spec.e(j - this.delayNanos, v, v2, v3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DelayedVectorizedAnimationSpec)) {
            return false;
        }
        DelayedVectorizedAnimationSpec other = (DelayedVectorizedAnimationSpec) obj;
        return other.delayNanos == this.delayNanos && ObjectUtils.a(other.spec, this.spec);
    }

    @Override
    public final V f(long j, V v, V v2, V v3) {
        // During the delay f returns the first argument, v, rather than v3.
        return j < this.delayNanos ? v : this.spec.f(j - this.delayNanos, v, v2, v3);
    }

    @Override
    public final long g(V v, V v2, V v3) {
        // The delay is added to the wrapped duration, so 500 becomes 600.
        return this.spec.g(v, v2, v3) + this.delayNanos;
    }

    @Override
    public final int hashCode() {
        long j = this.delayNanos;
        // Folds the 64-bit delay into an int the same way Long.hashCode does, keeping this
        // consistent with equals.
        return (this.spec.hashCode() * 31) + ((int) (j ^ (j >>> 32)));
    }
}
