/*
 * Holds a window's bounds and density, with value-based equality, hashing and a readable string. A
 * Rect can be passed in and read back as a new Rect.
 */
package unnamed;

import android.graphics.Rect;

public final class WindowMetricsData {
    public final RectBounds bounds;
    public final float density;

    public WindowMetricsData(Rect rect, float density2) {
        this(new RectBounds(rect), density2);
    }

    /**
     * A new Rect is built on each call, so changing it leaves the stored bounds untouched.
     */
    public final Rect getBounds() {
        RectBounds bounds = this.bounds;
        return new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public WindowMetricsData(RectBounds _bounds, float density2) {
        this.bounds = _bounds;
        this.density = density2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null or an object of any other class fails here; otherwise both fields must match.
        Class otherClass = other != null ? other.getClass() : null;
        if (!WindowMetricsData.class.equals(otherClass)) {
            return false;
        }
        WindowMetricsData windowMetricsData = (WindowMetricsData) other;
        if (!Intrinsics.areEqual(this.bounds, windowMetricsData.bounds)) {
            return false;
        }
        return this.density == windowMetricsData.density;
    }

    @Override
    public final int hashCode() {
        // Combines the bounds hash times 31 with the density's bit pattern.
        return (this.bounds.hashCode() * 31) + Float.floatToIntBits(this.density);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.finish(new StringBuilder("WindowMetrics(_bounds=").append(this.bounds).append(", density="), this.density, ')');
    }
}
