/*
 * Fills one reused vector with a velocity per component at playTimeNanos, using the fling info the
 * spec's calculator derives for each target component.
 */
package unnamed;

public final class VelocityCalculator<V extends ArrayLike> {
    public final DecaySpec animationSpec;
    public final float velocityLimit;

    public V initialVector;

    public V targetVector;

    public V velocityVector;

    public VelocityCalculator(DecaySpec animationSpec) {
        this.animationSpec = animationSpec;
        velocityLimit = 0f;
    }

    public final float getVelocityLimit() {
        return velocityLimit;
    }

    /**
     * Computes the velocity of each component at the given play time, reusing the velocity vector.
     */
    public final V calculateVelocity(long playTimeNanos, V fromVector, V toVector) {
        // Allocated once from the first fromVector; its size then bounds every later call, and
        // fromVector is not read again.
        if (velocityVector == null) {
            velocityVector = (V) fromVector.newVector();
        }
        final int size = velocityVector.size();
        for (int i = 0; i < size; i++) {
            final float targetValue = toVector.get(i);
            final DecayCalculator.FlingInfo sample = animationSpec.calculator.flingInfo(
                    targetValue
            );
            final long durationMillis = sample.duration;
            // Nanoseconds become whole milliseconds: 150,000,000 ns against a 300 ms fling gives a
            // scale of 0.5, and a zero duration uses 1.
            final float velocityScale = durationMillis > 0L ? (float) (playTimeNanos / 1000000L) / durationMillis : 1f;
            final float velocityCoefficient = FlingCurves.getFlingResult(velocityScale).velocityCoefficient;
            // Coefficient 0.8, distance 600 and duration 300 give 0.8 * 600 / 300 * 1000 = 1600
            // per second, signed like initialVelocity.
            final float v = Math.signum(sample.initialVelocity) * velocityCoefficient * sample.distance / durationMillis * 1000f;
            velocityVector.set(v, i);
        }
        return velocityVector;
    }
}
