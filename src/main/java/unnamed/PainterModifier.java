/*
 * Layout and draw node that sizes its child from a painter's intrinsic size and draws the painter
 * scaled by a content scale and placed by an alignment. Sizes travel as packed longs, width float
 * bits high and height low. measure and the four intrinsic methods share computeScaledConstraints;
 * draw repeats the same scaling against the real draw size, translates the canvas to the aligned
 * offset, draws the painter, then the child.
 */
package unnamed;

public final class PainterModifier extends ComposeNode.ModifierNode implements NodeLayoutListener, DrawModifier {
    public Alignment alignment;
    public float alpha;
    public Painter painter;
    public boolean sizeToIntrinsics;
    public ContentScale scale;
    public ColorFilter colorFilter;

    @Override
    public final void onReset() {
    }

    /**
     * With intrinsic sizing on, the answer is at least the min height of the scaled constraints
     * probed at this width; otherwise the child's own value is returned.
     */
    @Override
    public final int maxIntrinsicHeight(androidx.compose.ui.node.g node, IntrinsicMeasurable intrinsicMeasurable, int width) {
        if (hasIntrinsicSize()) {
            long constraints = computeScaledConstraints(ConstraintsBuilder.create(0, width, 0, 0, 13));
            int maxIntrinsicHeight = intrinsicMeasurable.maxIntrinsicHeight(width);
            return Math.max(Constraints.minHeight(constraints), maxIntrinsicHeight);
        }
        return intrinsicMeasurable.maxIntrinsicHeight(width);
    }

    /**
     * Same as maxIntrinsicHeight but using the child's min intrinsic height.
     */
    @Override
    public final int minIntrinsicHeight(androidx.compose.ui.node.g node, IntrinsicMeasurable intrinsicMeasurable, int width) {
        if (hasIntrinsicSize()) {
            long constraints = computeScaledConstraints(ConstraintsBuilder.create(0, width, 0, 0, 13));
            int minIntrinsicHeight = intrinsicMeasurable.minIntrinsicHeight(width);
            return Math.max(Constraints.minHeight(constraints), minIntrinsicHeight);
        }
        return intrinsicMeasurable.minIntrinsicHeight(width);
    }

    /**
     * Probes with the given height and reads the min width of the scaled constraints.
     */
    @Override
    public final int maxIntrinsicWidth(androidx.compose.ui.node.g node, IntrinsicMeasurable intrinsicMeasurable, int height) {
        if (hasIntrinsicSize()) {
            long constraints = computeScaledConstraints(ConstraintsBuilder.create(0, 0, 0, height, 7));
            int maxIntrinsicWidth = intrinsicMeasurable.maxIntrinsicWidth(height);
            return Math.max(Constraints.minWidth(constraints), maxIntrinsicWidth);
        }
        return intrinsicMeasurable.maxIntrinsicWidth(height);
    }

    /**
     * Width counterpart of minIntrinsicHeight, probing with the given height.
     */
    @Override
    public final int minIntrinsicWidth(androidx.compose.ui.node.g node, IntrinsicMeasurable intrinsicMeasurable, int height) {
        if (hasIntrinsicSize()) {
            long constraints = computeScaledConstraints(ConstraintsBuilder.create(0, 0, 0, height, 7));
            int minIntrinsicWidth = intrinsicMeasurable.minIntrinsicWidth(height);
            return Math.max(Constraints.minWidth(constraints), minIntrinsicWidth);
        }
        return intrinsicMeasurable.minIntrinsicWidth(height);
    }

    /**
     * True only when sizeToIntrinsics is set and the painter's intrinsic size differs from the
     * sentinel packed value; painter is read only in that first case.
     */
    public final boolean hasIntrinsicSize() {
        return this.sizeToIntrinsics && this.painter.getIntrinsicSize() != 9205357640488583168L;
    }

    @Override
    public final boolean isAutoInvalidate() {
        return false;
    }

    /**
     * Fits the child's constraints to the painter's scaled size. Example: intrinsic 200x100 under
     * max 100x100, min 0, gives constrained size 100x100 and source size 200x100; if
     * ScaleFactors.times yields 100x50, that is rounded, constrained again and written into the
     * copy.
     */
    public final long computeScaledConstraints(long constraints) {
        boolean boundedDimens = Constraints.hasBoundedWidth(constraints) && Constraints.hasBoundedHeight(constraints);
        boolean fixedDimens = Constraints.hasFixedWidth(constraints) && Constraints.hasFixedHeight(constraints);
        // && binds tighter than ||, so fixed constraints always take this shortcut, while bounded
        // ones take it only with intrinsic sizing off.
        if (!hasIntrinsicSize() && boundedDimens || fixedDimens) {
            return Constraints.copy(constraints, Constraints.maxWidth(constraints), 0, Constraints.maxHeight(constraints), 0, 10);
        }
        long intrinsicSize = this.painter.getIntrinsicSize();
        // Each intrinsic dimension that passes isWidthFinite or isHeightFinite is rounded to whole
        // pixels; otherwise the constraint's minimum is used.
        int width = isWidthFinite(intrinsicSize)
                ? Math.round(Float.intBitsToFloat((int) (intrinsicSize >> 32)))
                : Constraints.minWidth(constraints);
        int height = isHeightFinite(intrinsicSize)
                ? Math.round(Float.intBitsToFloat((int) (intrinsicSize & 4294967295L)))
                : Constraints.minHeight(constraints);
        int constrainWidth = ConstraintsBuilder.constrainWidth(width, constraints);
        int constrainHeight = ConstraintsBuilder.constrainHeight(height, constraints);
        // The constrained ints are widened to floats and packed back, width high and height low.
        long widthBits = Float.floatToRawIntBits(constrainWidth);
        long size = Float.floatToRawIntBits(constrainHeight) & 4294967295L | widthBits << 32;
        if (hasIntrinsicSize()) {
            // The source size prefers the painter's intrinsic dimension, using the constrained one
            // only where the intrinsic one fails the finiteness test.
            float f = !isWidthFinite(this.painter.getIntrinsicSize())
                    ? Float.intBitsToFloat((int) (size >> 32))
                    : Float.intBitsToFloat((int) (this.painter.getIntrinsicSize() >> 32));
            float f2 = !isHeightFinite(this.painter.getIntrinsicSize())
                    ? Float.intBitsToFloat((int) (size & 4294967295L))
                    : Float.intBitsToFloat((int) (this.painter.getIntrinsicSize() & 4294967295L));
            long srcSize = (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f2) & 4294967295L;
            // A zero constrained width or height collapses the size to 0 instead of asking the
            // content scale for a factor.
            if (Float.intBitsToFloat((int) (size >> 32)) == 0.0f || Float.intBitsToFloat((int) (size & 4294967295L)) == 0.0f) {
                size = 0L;
            } else {
                size = ScaleFactors.times(srcSize, this.scale.computeScaleFactor(srcSize, size));
            }
        }
        return Constraints.copy(constraints,
                ConstraintsBuilder.constrainWidth(Math.round(Float.intBitsToFloat((int) (size >> 32))), constraints), 0,
                ConstraintsBuilder.constrainHeight(Math.round(Float.intBitsToFloat((int) (size & 4294967295L))), constraints), 0, 10);
    }

    /**
     * The child is measured against the scaled constraints and this node takes the child's
     * measured size, placing it at the origin through PlaceRunner.
     */
    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(computeScaledConstraints(constraints));
        return measureScope.layout(placeable.measuredWidth, placeable.measuredHeight, EmptyMap.INSTANCE, new PlaceRunner(placeable));
    }

    /**
     * Scales a source size, intrinsic where finite and the draw size elsewhere, to the draw size;
     * a zero-width or zero-height draw area gives size 0.
     */
    @Override
    public final void draw(ContentDrawScope contentDrawScope) {
        DrawContext drawContext = contentDrawScope.drawContext;
        long intrinsicSize = this.painter.getIntrinsicSize();
        float width = isWidthFinite(intrinsicSize)
                ? Float.intBitsToFloat((int) (intrinsicSize >> 32))
                : Float.intBitsToFloat((int) (contentDrawScope.getSize() >> 32));
        float height = isHeightFinite(intrinsicSize)
                ? Float.intBitsToFloat((int) (intrinsicSize & 4294967295L))
                : Float.intBitsToFloat((int) (contentDrawScope.getSize() & 4294967295L));
        long srcSize = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 4294967295L;
        long size;
        if (Float.intBitsToFloat((int) (contentDrawScope.getSize() >> 32)) == 0.0f
                || Float.intBitsToFloat((int) (contentDrawScope.getSize() & 4294967295L)) == 0.0f) {
            size = 0L;
        } else {
            size = ScaleFactors.times(srcSize, this.scale.computeScaleFactor(srcSize, contentDrawScope.getSize()));
        }
        // Both sizes are rounded to whole pixels and packed as int pairs for the alignment.
        long offset = this.alignment.align(
                (long) Math.round(Float.intBitsToFloat((int) (size >> 32))) << 32
                        | Math.round(Float.intBitsToFloat((int) (size & 4294967295L))) & 4294967295L,
                (long) Math.round(Float.intBitsToFloat((int) (contentDrawScope.getSize() >> 32))) << 32
                        | Math.round(Float.intBitsToFloat((int) (contentDrawScope.getSize() & 4294967295L))) & 4294967295L,
                contentDrawScope.getLayoutDirection());
        // The offset's halves are read as ints, so the translation is in whole pixels.
        float dx = (int) (offset >> 32);
        float dy = (int) (offset & 4294967295L);
        drawContext.transform.canvas.translate(dx, dy);
        // The finally block undoes the translation even if the painter throws, so later drawing on
        // the canvas is not shifted.
        try {
            this.painter.draw(contentDrawScope, size, this.alpha, this.colorFilter);
        } finally {
            drawContext.transform.canvas.translate(-dx, -dy);
        }
        // Child content is drawn after the painter, on top of it and untranslated.
        contentDrawScope.drawContent();
    }

    /**
     * The content scale is left out of the string.
     */
    @Override
    public final String toString() {
        return "PainterModifier(painter=" + this.painter + ", sizeToIntrinsics=" + this.sizeToIntrinsics + ", alignment=" + this.alignment + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ')';
    }

    /**
     * False for the sentinel packed size or when the low half's magnitude bits, sign masked off,
     * are at or above 2139095040.
     */
    public static boolean isHeightFinite(long value) {
        if (!(!PackedSizeKt.sizeEquals(value, 9205357640488583168L)) || (Float.floatToRawIntBits(Float.intBitsToFloat((int) (value & 4294967295L))) & Integer.MAX_VALUE) >= 2139095040) {
            return false;
        }
        return true;
    }

    /**
     * Same test as isHeightFinite applied to the high 32 bits, which hold the width.
     */
    public static boolean isWidthFinite(long value) {
        if (!(!PackedSizeKt.sizeEquals(value, 9205357640488583168L)) || (Float.floatToRawIntBits(Float.intBitsToFloat((int) (value >> 32))) & Integer.MAX_VALUE) >= 2139095040) {
            return false;
        }
        return true;
    }
}
