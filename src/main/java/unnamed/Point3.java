/*
 * Extends a two-dimensional float point with a z coordinate.
 */
package unnamed;

public final class Point3 extends FloatPoint {
    public final float z;

    public Point3(float x, float y, float z) {
        super(x, y);
        this.z = z;
    }
}
