/*
 * A single-method mapping from one float to another float.
 */
package unnamed;

public interface FloatInterpolation {
    float interpolate(float f);
}
