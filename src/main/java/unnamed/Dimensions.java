/*
 * A mutable pair of int width and height fields with no behaviour of its own.
 */
package unnamed;

public final class Dimensions {
    public int width;
    public int height;
}
