/*
 * Adds in-place mapping of a float point array to a transform target.
 */
package unnamed;

public interface PointMapper2 extends TransformTarget {
    public void mapPoints(float[] points);
}
