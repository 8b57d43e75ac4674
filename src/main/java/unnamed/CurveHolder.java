/*
 * Holds a lazily built interpolator and a boundary curve that reports the default spring spec and
 * pulls an offset f back by an amount set by f2 and f3.
 */
package unnamed;

public final class CurveHolder {
    public static final LazyHolder interpolatorHolder;
    public static final SpringBoundary curve;

    static {
        interpolatorHolder = new LazyHolder(new InterpolatorProvider(0));
        curve = new SpringBoundary() {
            @Override
            public final MotionSpec getSpec() {
                return SpringBoundary.Defaults.spec;
            }

            @Override
            public final float clampOffset(float f, float f2, float f3) {
                float fAbs = Math.abs((f + f2) - f);
                float f4 = (f3 * 0.3f) - (0.0f * fAbs);
                // Example: f=10, f2=8, f3=10 gives 10-(10-8)=8; with f2=2 the test 7<2 fails, so
                // it gives 10-3=7.
                return f - (((fAbs <= f3) && (f3 - f4 < fAbs)) ? f3 - fAbs : f4);
            }
        };
    }
}
