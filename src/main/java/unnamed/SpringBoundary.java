/*
 * Defines how a spring-driven offset is held within a bound: an implementation supplies a
 * MotionSpec and a clampOffset rule. Defaults provides a zero-parameter spring spec and a CLAMP
 * implementation that returns that spec.
 */
package unnamed;

public interface SpringBoundary {

    public static final Defaults DEFAULTS = Defaults.Instance;

    @Composable
    MotionSpec getSpec();

    float clampOffset(float offset, float velocity, float bound);

    public final static class Defaults {
        public static final Defaults Instance = new Defaults();
        
        public static final MotionSpec ZERO_SPEC = AnimationSpecs.spring$default(0f, 0f, null, 7);
        public static final SpringBoundary CLAMP = new SpringBoundary() {
            @Override
            public final float clampOffset(float offset, float velocity, float bound) {
                Defaults springBoundary = SpringBoundary.DEFAULTS;
                springBoundary.getClass();
                float sum = offset + velocity;
                // Returns 0 while offset plus velocity stays inside the bound; for example offset
                // 5, velocity 3, bound 10 gives 0.
                if (offset >= 0f && sum <= bound || offset < 0f && sum > bound) return 0f;
                // Otherwise the smaller magnitude wins: offset 2, velocity 20, bound 10 gives
                // overshoot 12 and returns 2.
                return (Math.abs(offset) < Math.abs(sum - bound)) ? offset : sum - bound;
            }

            @Override
            public final MotionSpec getSpec() {
                SpringBoundary.DEFAULTS.getClass();
                return Defaults.ZERO_SPEC;
            }
        };
    }
}
