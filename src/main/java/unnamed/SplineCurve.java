/*
 * Interpolation curves over time: subclasses report the position at t as one value or into a float
 * or double array, and the slope into an array. create picks the concrete curve from a type code
 * and the samples; SingleValueCurve is a constant curve for one sample.
 */
package unnamed;

public abstract class SplineCurve {
    public abstract double getPos(double t);

    public abstract void getPos(double t, float[] v);

    public abstract void getPos(double[] v, double t);

    public abstract void getSlope(double[] slope, double t);

    /**
     * t holds sample times and y one value row per time; types 1 and 2 read y[0], so y needs at
     * least one row there.
     */
    public static SplineCurve create(int curveType, double[] t, double[][] y) {
        // A single sample always yields a SingleValueCurve, whatever type was asked for.
        if (t.length == 1) {
            curveType = 2;
        }
        switch (curveType) {
            case 0:
                return new InterpolatingCurve(t, y);
            // Type 1 and any unknown code build a MultiValueCurve whose buffer has one slot per
            // value in the first row.
            case 1:
            default:
                MultiValueCurve curve = new MultiValueCurve();
                int length = y[0].length;
                curve.buffer = new double[length];
                curve.time = t;
                curve.values = y;
                if (length > 2) {
                    double last = 0.0d;
                    for (int i = 0; i < t.length; i++) {
                        double v = y[i][0];
                        if (i > 0) {
                            Math.hypot(v - last, v - last);
                        }
                        last = v;
                    }
                }
                return curve;
            // Holds y[0] itself, so later writes to that array show through the curve.
            case 2:
                double time = t[0];
                double[] values = y[0];
                SingleValueCurve single = new SingleValueCurve();
                single.value = values;
                return single;
        }
    }

    /**
     * Every position query returns the stored values and the slope is zero, whatever t is.
     */
    public static final class SingleValueCurve extends SplineCurve {
        public double[] value;

        @Override
        public final double getPos(double t) {
            return this.value[0];
        }

        /**
         * Values are narrowed to float; a v shorter than value throws
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        public final void getPos(double t, float[] v) {
            int i = 0;
            while (true) {
                double[] values = this.value;
                if (i < values.length) {
                    v[i] = (float) values[i];
                    i++;
                } else {
                    return;
                }
            }
        }

        /**
         * The array comes first here, unlike the float overload; a shorter v makes
         * System.arraycopy throw.
         */
        @Override
        public final void getPos(double[] v, double t) {
            double[] values = this.value;
            System.arraycopy(values, 0, v, 0, values.length);
        }

        @Override
        public final void getSlope(double[] slope, double t) {
            for (int i = 0; i < this.value.length; i++) {
                slope[i] = 0.0d;
            }
        }
    }
}
