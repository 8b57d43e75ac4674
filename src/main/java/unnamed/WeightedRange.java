/*
 * Extends the FloatPoint built from start and step with a weight and an int kept as steps.
 */
package unnamed;

public final class WeightedRange extends FloatPoint {
    public final float weight;
    public final int steps;

    public WeightedRange(float start, int endThreshold, float step, float distanceWeight) {
        super(start, step);
        this.weight = distanceWeight;
        this.steps = endThreshold;
    }
}
