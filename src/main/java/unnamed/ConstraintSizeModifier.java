/*
 * Limits a layout child's size to optional minimum and maximum widths and heights. Each bound is a
 * float where NaN means unset. constrainSize turns the four bounds into a packed pixel-constraints
 * value, and every measuring method rebuilds it from the current fields. The intrinsic-size
 * methods and the main measure method all start from it. isFlexible decides whether the child also
 * sees the constraints that come from outside, or only this modifier's own.
 */
package unnamed;

public final class ConstraintSizeModifier extends k35.c implements ha4 {
    /**
     * Bounds are in the unit that measureScope.q0 converts to pixels. NaN leaves that bound open.
     */
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    public boolean isFlexible;

    // Converts the unset (NaN) or set sizes into pixel constraints; min values never exceed the max ones.
    public final long constrainSize(bz4 measureScope) {
        // An unset maximum becomes Integer.MAX_VALUE, and an unset minimum below becomes 0.
        int maxWidthPx = !Float.isNaN(this.maxWidth) ? measureScope.q0(this.maxWidth) : Integer.MAX_VALUE;
        if (maxWidthPx < 0) {
            maxWidthPx = 0;
        }
        int maxHeightPx = !Float.isNaN(this.maxHeight) ? measureScope.q0(this.maxHeight) : Integer.MAX_VALUE;
        if (maxHeightPx < 0) {
            maxHeightPx = 0;
        }
        int minWidthPx = !Float.isNaN(this.minWidth) ? measureScope.q0(this.minWidth) : 0;
        if (minWidthPx < 0) {
            minWidthPx = 0;
        }
        // For example, minWidth converting to 50 px with maxWidth at 30 px gives a min of 30 px.
        if (minWidthPx > maxWidthPx) {
            minWidthPx = maxWidthPx;
        }
        // This only happens when q0 itself returned Integer.MAX_VALUE. The min then drops to 0 so
        // a minimum is never unbounded.
        if (minWidthPx == Integer.MAX_VALUE) {
            minWidthPx = 0;
        }
        int minHeightPx = !Float.isNaN(this.minHeight) ? measureScope.q0(this.minHeight) : 0;
        if (minHeightPx < 0) {
            minHeightPx = 0;
        }
        if (minHeightPx > maxHeightPx) {
            minHeightPx = maxHeightPx;
        }
        if (minHeightPx == Integer.MAX_VALUE) {
            minHeightPx = 0;
        }
        return gf1.a(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }

    /**
     * When ef1.e holds for the own constraints, the answer is ef1.g of them, and the child is not
     * asked. Otherwise the child is queried with the raw width if flexible, or with the width
     * passed through gf1.g against the own constraints if not. Its answer is then passed through
     * gf1.f.
     */
    @Override
    public final int e(androidx.compose.ui.node.g intrinsicMeasureScope, p24 measurable, int width) {
        long constraints = constrainSize(intrinsicMeasureScope);
        return ef1.e(constraints) ? ef1.g(constraints) : gf1.f(measurable.t(this.isFlexible ? width : gf1.g(width, constraints)), constraints);
    }

    @Override
    public final int o(androidx.compose.ui.node.g intrinsicMeasureScope, p24 measurable, int width) {
        long constraints = constrainSize(intrinsicMeasureScope);
        return ef1.e(constraints) ? ef1.g(constraints) : gf1.f(measurable.I(this.isFlexible ? width : gf1.g(width, constraints)), constraints);
    }

    @Override
    public final az4 s(bz4 measureScope, xy4 measurable, long incoming) {
        long constraints = constrainSize(measureScope);
        long childConstraints;
        if (this.isFlexible) {
            // In flexible mode the incoming and own constraints are combined by gf1.e.
            childConstraints = gf1.e(incoming, constraints);
        } else {
            // In fixed mode each bound comes from the own constraints if that field is set.
            // Otherwise it comes from the incoming constraints, with a min capped at the matching
            // own ef1.h or ef1.g and a max raised to the matching own ef1.j or ef1.i. This keeps
            // each min at or below its max.
            int minWidthPx;
            if (!Float.isNaN(this.minWidth)) {
                minWidthPx = ef1.j(constraints);
            } else {
                minWidthPx = ef1.j(incoming);
                int limit = ef1.h(constraints);
                if (minWidthPx > limit) {
                    minWidthPx = limit;
                }
            }
            int maxWidthPx;
            if (!Float.isNaN(this.maxWidth)) {
                maxWidthPx = ef1.h(constraints);
            } else {
                maxWidthPx = ef1.h(incoming);
                int limit = ef1.j(constraints);
                if (maxWidthPx < limit) {
                    maxWidthPx = limit;
                }
            }
            int minHeightPx;
            if (!Float.isNaN(this.minHeight)) {
                minHeightPx = ef1.i(constraints);
            } else {
                minHeightPx = ef1.i(incoming);
                int limit = ef1.g(constraints);
                if (minHeightPx > limit) {
                    minHeightPx = limit;
                }
            }
            int maxHeightPx;
            if (!Float.isNaN(this.maxHeight)) {
                maxHeightPx = ef1.g(constraints);
            } else {
                maxHeightPx = ef1.g(incoming);
                int limit = ef1.i(constraints);
                if (maxHeightPx < limit) {
                    maxHeightPx = limit;
                }
            }
            childConstraints = gf1.a(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
        }
        final tw5 placeable = measurable.S(childConstraints);
        int width = placeable.a_4;
        int height = placeable.b;
        hc0 placeBlock = new hc0(placeable, 3);
        return measureScope.Y(width, height, re2.a, placeBlock);
    }

    /**
     * Mirror of e for the other axis: ef1.f decides the shortcut, the answer is ef1.h, and gf1.f
     * and gf1.g swap roles. The child is queried through R.
     */
    @Override
    public final int t(androidx.compose.ui.node.g intrinsicMeasureScope, p24 measurable, int height) {
        long constraints = constrainSize(intrinsicMeasureScope);
        return ef1.f(constraints) ? ef1.h(constraints) : gf1.g(measurable.R(this.isFlexible ? height : gf1.f(height, constraints)), constraints);
    }

    /**
     * Same as t, but the child is queried through N.
     */
    @Override
    public final int v(androidx.compose.ui.node.g intrinsicMeasureScope, p24 measurable, int height) {
        long constraints = constrainSize(intrinsicMeasureScope);
        return ef1.f(constraints) ? ef1.h(constraints) : gf1.g(measurable.N(this.isFlexible ? height : gf1.f(height, constraints)), constraints);
    }
}
