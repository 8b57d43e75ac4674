/*
 * An infinite repeating animation that maps play time into one iteration of a base spec and
 * delegates value and velocity to it. Each iteration lasts the base spec's row count plus column
 * count, in milliseconds, held as nanoseconds. In reverse mode, odd iterations play backwards. The
 * base spec receives the initial velocity during the first iteration, and its own velocity at the
 * end of one iteration after that.
 */
package unnamed;

public final class RepeatingAnimationSpec<V extends ArrayLike> implements VectorizedAnimationSpec<V> {
    public final GridSpec<V> baseSpec;
    public final RepeatMode repeatMode;
    public final long iterationNanos;
    public final long startOffset;

    public RepeatingAnimationSpec(GridSpec baseSpec, RepeatMode repeatMode) {
        this.baseSpec = baseSpec;
        this.repeatMode = repeatMode;
        // Example: 3 rows and 2 columns give 5,000,000 ns per iteration. The value must be
        // non-zero, because getRepeatedTime divides by it.
        this.iterationNanos = (baseSpec.getRowCount() + baseSpec.getColumnCount()) * 1000000L;
        this.startOffset = 0L;
    }

    @Override
    public final boolean isInfinite() {
        return true;
    }

    @Override
    public final ArrayLike getEndValue(ArrayLike initialValue, ArrayLike targetValue, ArrayLike initialVelocity) {
        // With no finite duration, the end value is evaluated at the largest possible play time.
        return getValueFromNanos(Long.MAX_VALUE, (V) initialValue, (V) targetValue, (V) initialVelocity);
    }

    @Override
    public final V getValueFromNanos(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        long repeatedTime = getRepeatedTime(playTimeNanos);
        return this.baseSpec.getValueFromNanos(repeatedTime, initialValue, targetValue, getFinalValue(playTimeNanos, initialValue, initialVelocity, targetValue));
    }

    @Override
    public final V getVelocityFromNanos(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        long repeatedTime = getRepeatedTime(playTimeNanos);
        return this.baseSpec.getVelocityFromNanos(repeatedTime, initialValue, targetValue, getFinalValue(playTimeNanos, initialValue, initialVelocity, targetValue));
    }

    @Override
    public final long getDurationNanos(V initialValue, V targetValue, V initialVelocity) {
        return Long.MAX_VALUE;
    }

    /**
     * Example with 5 ms iterations: at 12 ms the iteration is 2, which is even, so the result is 2
     * ms into it. In reverse mode, at 7 ms the iteration is 1, which is odd, so the result is 10-7
     * = 3 ms. A non-positive offset play time maps to 0.
     */
    public final long getRepeatedTime(long playTimeNanos) {
        if (this.startOffset + playTimeNanos <= 0) {
            return 0L;
        }
        long offset = this.startOffset;
        long offsetTime = playTimeNanos + offset;
        long iteration = offsetTime / this.iterationNanos;
        if (this.repeatMode == RepeatMode.Restart || iteration % 2 == 0) {
            return offsetTime - (this.iterationNanos * iteration);
        }
        // Odd iterations in reverse mode run backwards.
        return (iteration + 1) * this.iterationNanos - offsetTime;
    }

    public final V getFinalValue(long playTimeNanos, V initialValue, V initialVelocity, V targetValue) {
        // Throughout the first iteration, up to and including its end, the caller's initial
        // velocity is passed through.
        if (this.startOffset + playTimeNanos <= this.iterationNanos) {
            return initialVelocity;
        }
        // After the first iteration, the velocity at the end of one iteration is used instead.
        long offset = this.startOffset;
        return this.baseSpec.getVelocityFromNanos(this.iterationNanos - offset, initialValue, targetValue, initialVelocity);
    }
}
