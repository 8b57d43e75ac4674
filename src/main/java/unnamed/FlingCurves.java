/*
 * Precomputes a 101-point fling table once at class load. For each fraction x = i/100, a bisection
 * finds the parameter t at which one cubic Bezier reaches x, and the table keeps a second cubic
 * evaluated at that t. getFlingResult reads the two samples around a clamped time fraction and
 * returns their slope together with a value from LinearInterpolation.valueAt.
 */
package unnamed;

/**
 * 模拟系统 Flinging 效果所用的参数生成器
 */
public final class FlingCurves {
    /** 缓存三次贝塞尔插值点，用于模拟 fling 动画速度曲线 */
    public static final float[] SPLINE_VALUES = new float[101];

    static {
        float[] d = new float[101];
        float start = 0.0f;
        float end = 0.0f;
        // Only indices 0 to 99 are solved here; index 100 is pinned to 1 after the loop.
        for (int i = 0; i < 100; i++) {
            float x = ((float) i) / 100.0f;
            float t;
            float inverseT;
            float tSquared;
            float high = 1.0f;
            // Bisection on [start, 1] where start carries over from the previous sample, which
            // holds because this Bezier, with control values 0, 0.175, 0.35 and 1, grows with t
            // while x grows with i.
            while (true) {
                t = start + ((float) ((high - start) / 2.0f));
                inverseT = 1.0f - t;
                tSquared = t * t;
                float a = ((inverseT * 0.175f) + (0.35000002f * t)) * (t * 3.0f * inverseT);
                float b = (tSquared * t) + a;
                // Stops once the curve is within 1e-5 of x; otherwise halves the interval toward
                // x.
                if (Math.abs(b - x) < 1.0E-5d) {
                    break;
                }
                if (b > x) {
                    high = t;
                } else {
                    start = t;
                }
            }
            // Evaluates the other cubic, with control values 0, 0.5, 1 and 1, at the t just found.
            FlingCurves.SPLINE_VALUES[i] = ((t * 3.0f * inverseT) * ((inverseT * 0.5f) + (t))) + (tSquared * t);
            float inverseT2;
            float tSquared2;
            float high2 = 1.0f;
            while (true) {
                t = end + ((float) ((high2 - end) / 2.0f));
                inverseT2 = 1.0f - t;
                tSquared2 = t * t;
                float a2 = ((inverseT2 * 0.5f) + (t)) * (t * 3.0f * inverseT2);
                float b2 = (tSquared2 * t) + a2;
                if (Math.abs(b2 - x) < 1.0E-5d) {
                    break;
                }
                if (b2 > x) {
                    high2 = t;
                } else {
                    end = t;
                }
            }
            d[i] = (((inverseT2 * 0.175f) + (0.35000002f * t)) * (t * 3.0f * inverseT2)) + (tSquared2 * t);
        }
        d[100] = 1.0f;
        FlingCurves.SPLINE_VALUES[100] = 1.0f;
    }

    /**
     * 获取某进度下 fling 的速度与距离系数
     *
     * @param t 当前动画时间占总时间比（0.0 ~ 1.0）
     * @return 包含速度系数和位移系数的 {@link FlingResult}
     */
    public static FlingResult getFlingResult(float t) {
        float v = 0.0f;
        float h = 1.0f;
        // Example: t = 0.257 gives i = 25, so the segment from 0.25 to 0.26 is used; t = 1 gives i
        // = 100, leaving distance 1 and velocity 0.
        float tc = MathUtils.clamp(t, 0.0f, 1.0f);
        float t1 = (tc * 100.0f);
        int i = (int) (t1);
        if (i < 100) {
            float tlow = ((float) i) / 100.0f;
            float thigh = ((float) (i + 1)) / 100.0f;
            float vlow = FlingCurves.SPLINE_VALUES[i];
            float vhigh = FlingCurves.SPLINE_VALUES[i + 1];
            // The denominator is 0.01, so the slope is 100 times the step between neighbouring
            // samples.
            v = ((vhigh - vlow)) / ((thigh - tlow));
            h = LinearInterpolation.valueAt(tc, ((float) i) / 100.0f, v, vlow);
        }
        return new FlingResult(h, v);
    }

    /**
     * 表示 fling 插值系数结果
     */
    public static final class FlingResult {
        /** 距离系数 */
        public final float distanceCoefficient;

        /** 速度系数 */
        public final float velocityCoefficient;

        public FlingResult(float distanceCoefficient, float velocityCoefficient) {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof FlingResult)) return false;
            FlingResult other = (FlingResult) obj;
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // matches the bit-based hashCode.
            if (Float.compare(this.distanceCoefficient, other.distanceCoefficient) != 0) return false;
            return Float.compare(this.velocityCoefficient, other.velocityCoefficient) == 0;
        }

        @Override
        public int hashCode() {
            int hash = 31 * Float.floatToIntBits(this.distanceCoefficient);
            hash += Float.floatToIntBits(this.velocityCoefficient);
            return hash;
        }

        @Override
        public String toString() {
            return StringBuilderUtils.appendAndBuild(new StringBuilder("FlingResult(distanceCoefficient=").append(this.distanceCoefficient)
             .append(", velocityCoefficient="), this.velocityCoefficient, ')');
        }
    }
}
