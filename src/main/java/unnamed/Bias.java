/*
 * Two shared AxisBiasAlignment constants, built with biases -1 and 1.
 */
package unnamed;

public final class Bias {
    public static final AxisBiasAlignment NEGATIVE_ONE = new AxisBiasAlignment(-1.0f);
    public static final AxisBiasAlignment ONE = new AxisBiasAlignment(1.0f);
}
