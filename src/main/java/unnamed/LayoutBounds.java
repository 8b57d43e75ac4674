/*
 * Mutable holder for start and end coordinates, a gap and a visibility flag, all zero or false
 * until set.
 */
package unnamed;

public final class LayoutBounds {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int gap;
    public boolean visible;
}
