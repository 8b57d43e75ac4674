/*
 * A mutable holder for four nullable references: an image bitmap, a canvas, a draw scope and a
 * path. All four start null, and equals, hashCode and toString all depend on every field.
 */
package unnamed;

public final class BorderCache {

    public mj imageBitmap = null;

    public qf canvas = null;

    public ox0 canvasDrawScope = null;

    public PathHolder borderPath = null;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BorderCache) {
                BorderCache bg = (BorderCache) other;
                // Any other object that is not this instance is equal only if it is a BorderCache
                // and each of the four field pairs passes ObjectsUtil.equals.
                if (ObjectsUtil.equals(imageBitmap, bg.imageBitmap)
                        && ObjectsUtil.equals(canvas, bg.canvas)
                        && ObjectsUtil.equals(canvasDrawScope, bg.canvasDrawScope)
                        && ObjectsUtil.equals(borderPath, bg.borderPath)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with the 31 multiplier, counting null as 0, so
        // instances that are equal by equals also hash the same.
        return (((((imageBitmap == null ? 0 : imageBitmap.hashCode()) * 31
                + (canvas == null ? 0 : canvas.hashCode())) * 31
                + (canvasDrawScope == null ? 0 : canvasDrawScope.hashCode())) * 31
                + (borderPath != null ? borderPath.hashCode() : 0)));
    }

    @Override
    public final String toString() {
        return "BorderCache(imageBitmap=" + imageBitmap + ", canvas=" + canvas + ", canvasDrawScope=" + canvasDrawScope + ", borderPath=" + borderPath + ')';
    }

    /**
     * The int argument is not read, so every field stays null until it is assigned.
     */
    public BorderCache(int borderCacheHash) {
    }
}
