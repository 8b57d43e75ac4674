/*
 * Declares two float-to-float mappings, one forward and one inverse, left to implementations.
 */
package unnamed;

public interface FloatCurve {

    float transformForward(float value);

    float transformInverse(float value);
}
