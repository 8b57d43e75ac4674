/*
 * Evaluates a curve through knots (mT[i], mY[i]) by straight-line interpolation between
 * neighboring knots, and extends it beyond either end along the slope of the end segment. getValue
 * and getFirstSlope work on dimension 0 only, while getPos and getPosDouble fill every dimension
 * and use mTangent as scratch for the end slope. Knot times must be strictly increasing; equal
 * neighbors make a zero span in the division.
 */
package unnamed;

public final class MonotoneSpline extends SplineCurve {
    /**
     * Knot times in ascending order; every lookup scans them from the start.
     */
    public double[] mT;
    /**
     * Scratch buffer that getPos and getPosDouble fill with the end-segment slope; it needs at
     * least one entry per knot dimension.
     */
    public double[] mTangent;
    /**
     * Values per knot: mY[i][j] is dimension j at time mT[i].
     */
    public double[][] mY;

    @Override
    public final double getValue(double t) {
        double[][] y = mY;
        double[] times = mT;
        int length = times.length;
        double first = times[0];
        if (t <= first) {
            return y[0][0] + ((t - first) * getFirstSlope(first));
        }
        int last = length - 1;
        double lastTime = times[last];
        if (t >= lastTime) {
            return y[last][0] + ((t - lastTime) * getFirstSlope(lastTime));
        }
        for (int i = 0; i < last; i++) {
            double start = times[i];
            if (t == start) {
                return y[i][0];
            }
            int next = i + 1;
            double end = times[next];
            if (t < end) {
                double fraction = (t - start) / (end - start);
                return ((1.0d - fraction) * y[i][0]) + (y[next][0] * fraction);
            }
        }
        // Reached only if no segment matched, as for a NaN t.
        return 0.0d;
    }

    @Override
    public final void getPos(double t, float[] v) {
        double[] tangent = mTangent;
        double[] times = mT;
        int length = times.length;
        double[][] y = mY;
        int dimensions = y[0].length;
        double first = times[0];
        if (t <= first) {
            getSlope(tangent, first);
            for (int i = 0; i < dimensions; i++) {
                v[i] = (float) (y[0][i] + ((t - times[0]) * tangent[i]));
            }
            return;
        }
        int last = length - 1;
        double lastTime = times[last];
        if (t >= lastTime) {
            getSlope(tangent, lastTime);
            for (int i = 0; i < dimensions; i++) {
                v[i] = (float) (y[last][i] + ((t - times[last]) * tangent[i]));
            }
            return;
        }
        for (int i = 0; i < length - 1; i++) {
            double start = times[i];
            if (t == start) {
                for (int j = 0; j < dimensions; j++) {
                    v[j] = (float) y[i][j];
                }
            }
            int next = i + 1;
            double end = times[next];
            if (t < end) {
                double fraction = (t - start) / (end - start);
                for (int j = 0; j < dimensions; j++) {
                    v[j] = (float) ((y[next][j] * fraction) + ((1.0d - fraction) * y[i][j]));
                }
                return;
            }
        }
    }

    @Override
    public final void getPosDouble(double[] v, double t) {
        double[] tangent = mTangent;
        double[] times = mT;
        int length = times.length;
        double[][] y = mY;
        int dimensions = y[0].length;
        double first = times[0];
        if (t <= first) {
            getSlope(tangent, first);
            for (int i = 0; i < dimensions; i++) {
                v[i] = y[0][i] + ((t - times[0]) * tangent[i]);
            }
            return;
        }
        int last = length - 1;
        double lastTime = times[last];
        if (t >= lastTime) {
            getSlope(tangent, lastTime);
            for (int i = 0; i < dimensions; i++) {
                v[i] = y[last][i] + ((t - times[last]) * tangent[i]);
            }
            return;
        }
        for (int i = 0; i < length - 1; i++) {
            double start = times[i];
            if (t == start) {
                for (int j = 0; j < dimensions; j++) {
                    v[j] = y[i][j];
                }
            }
            int next = i + 1;
            double end = times[next];
            if (t < end) {
                double fraction = (t - start) / (end - start);
                for (int j = 0; j < dimensions; j++) {
                    v[j] = (y[next][j] * fraction) + ((1.0d - fraction) * y[i][j]);
                }
                return;
            }
        }
    }

    @Override
    public final void getSlope(double[] v, double t) {
        double[] times = mT;
        int length = times.length;
        double[][] y = mY;
        int dimensions = y[0].length;
        // Clamp to the first and last knot
        if (t <= times[0]) {
            t = times[0];
        } else if (t >= times[length - 1]) {
            t = times[length - 1];
        }
        for (int i = 0; i < length - 1; i++) {
            int next = i + 1;
            double end = times[next];
            if (t <= end) {
                double span = end - times[i];
                for (int j = 0; j < dimensions; j++) {
                    v[j] = (y[next][j] - y[i][j]) / span;
                }
                return;
            }
        }
    }

    /**
     * Uses the same segment choice as getSlope for dimension 0 alone; with a single knot the loop
     * does not run and the slope is 0, so getValue stays constant.
     */
    public final double getFirstSlope(double t) {
        double[] times = mT;
        int length = times.length;
        // Clamp to the first and last knot
        if (t < times[0]) {
            t = times[0];
        } else if (t >= times[length - 1]) {
            t = times[length - 1];
        }
        for (int i = 0; i < length - 1; i++) {
            int next = i + 1;
            double end = times[next];
            if (t <= end) {
                double span = end - times[i];
                double[][] y = mY;
                return (y[next][0] - y[i][0]) / span;
            }
        }
        return 0.0d;
    }
}
