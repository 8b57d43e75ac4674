/*
 * A layout modifier node that enforces a minimum width and height in dp, where NaN means no
 * minimum on that axis. The intrinsic size queries raise the child's answer to the minimum.
 * measure raises only an incoming minimum constraint of 0, measures the child, and reports the
 * child's measured size as its own.
 */
package unnamed;

public final class SizeConstraintModifier extends ModifierNode implements NodeLayoutListener {
    public float minWidth;
    public float minHeight;

    /**
     * Returns the larger of the child's value and minWidth in pixels. A NaN minimum gives a floor
     * of 0, so the child's value passes through. Both max intrinsic methods below use the same
     * minimum fields.
     */
    @Override
    public final int minIntrinsicWidth(androidx.compose.ui.node.g g2, IntrinsicSizeProvider p2, int i) {
        float f = this.minWidth;
        int raw = p2.minIntrinsicWidth(i);
        int min = !Float.isNaN(f) ? TextBuilder.dpToPx(f, g2) : 0;
        return raw >= min ? raw : min;
    }

    @Override
    public final int minIntrinsicHeight(androidx.compose.ui.node.g g2, IntrinsicSizeProvider p2, int i) {
        float f = this.minHeight;
        int raw = p2.minIntrinsicHeight(i);
        int min = !Float.isNaN(f) ? TextBuilder.dpToPx(f, g2) : 0;
        return raw >= min ? raw : min;
    }

    @Override
    public final int maxIntrinsicWidth(androidx.compose.ui.node.g g2, IntrinsicSizeProvider p2, int i) {
        float f = this.minWidth;
        int raw = p2.maxIntrinsicWidth(i);
        int min = !Float.isNaN(f) ? TextBuilder.dpToPx(f, g2) : 0;
        return raw >= min ? raw : min;
    }

    @Override
    public final int maxIntrinsicHeight(androidx.compose.ui.node.g g2, IntrinsicSizeProvider p2, int i) {
        float f = this.minHeight;
        int raw = p2.maxIntrinsicHeight(i);
        int min = !Float.isNaN(f) ? TextBuilder.dpToPx(f, g2) : 0;
        return raw >= min ? raw : min;
    }

    @Override
    public final ComposeUnit measure(MeasureScope measureScope, ItemLookup lookup, long j) {
        float f = this.minWidth;
        int pxW;
        // The minimum replaces the incoming one only when that is 0, and it is clamped into [0,
        // maxWidth]. With a max of 200, a minimum that rounds to 48 px gives 48, and one that
        // rounds to 300 px gives 200. A nonzero incoming minimum is kept.
        int minW = !Float.isNaN(f) && Composer2.minWidth(j) == 0
            ? Composer2.maxWidth(j) < (pxW = measureScope.roundToPx(f)) ? Composer2.maxWidth(j) : (pxW < 0 ? 0 : pxW)
            : Composer2.minWidth(j);
        // Maximums pass through unchanged, so the child is never allowed past the parent's limit.
        int maxW = Composer2.maxWidth(j);
        float f2 = this.minHeight;
        int pxH;
        int minH = !Float.isNaN(f2) && Composer2.minHeight(j) == 0
            ? Composer2.maxHeight(j) < (pxH = measureScope.roundToPx(f2)) ? Composer2.maxHeight(j) : (pxH < 0 ? 0 : pxH)
            : Composer2.minHeight(j);
        
        long measureSpec = ConstraintsFactory.create(minW, maxW, minH, Composer2.maxHeight(j));
        // The child is measured with the adjusted constraints, and its measured width and height
        // become this node's layout size.
        Placeable placeable = lookup.findById(measureSpec);
        
        return measureScope.layout(placeable.measuredWidth, placeable.measuredHeight, EmptyMap.INSTANCE, 
            new PlacementCallback(placeable, 2));
    }
}
