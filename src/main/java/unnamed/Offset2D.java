/*
 * Immutable pair of float coordinates x and y.
 */
package unnamed;

public final class Offset2D {
    public final float x;
    public final float y;

    public Offset2D(float headerOffsetX, float headerOffsetY, float x, float y) {
        this.x = x;
        this.y = y;
    }
}
