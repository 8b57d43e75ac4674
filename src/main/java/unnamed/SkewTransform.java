/*
 * Maps x through a two-piece rational curve split at bias, shaped by skew. With skew 1 and x below
 * bias, it returns x unchanged.
 */
package unnamed;

public final class SkewTransform extends Easing {
    public double skew;
    public double bias;

    @Override
    public final double apply(double x) {
        double bias = this.bias;
        double skew = this.skew;
        if (x < bias) {
            return bias * x / (x + (bias - x) * skew);
        }
        return (x - 1.0) * (1.0 - bias) / (1.0 - x - (bias - x) * skew);
    }
}
