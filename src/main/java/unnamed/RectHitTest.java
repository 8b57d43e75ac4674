/*
 * Tests whether a point lies inside a rectangle, with all four edges counted as inside.
 */
package unnamed;

public final class RectHitTest {
    public static final boolean containsPoint(Holder rect, float x, float y) {
        return rect.left <= x && x <= rect.right && rect.top <= y && y <= rect.bottom;
    }
}
