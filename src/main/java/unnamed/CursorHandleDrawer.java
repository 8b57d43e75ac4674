/*
 * Draw callback that paints the content and then a vertical cursor line at the selection's start
 * offset. Its alpha comes from handleReferencePoint, and at zero only the content is drawn. The
 * cursor rectangle comes from the current layout result, or is an empty rectangle at the origin
 * when there is none. The line is clamped inside the drawing width and aligned to pixels before it
 * is drawn with the stored brush.
 */
package unnamed;

public final class CursorHandleDrawer implements UnaryFunction {
    public final StateHolder2 handleReferencePoint;
    public final OffsetState state;
    public final EditorValue value;
    public final SolidColorBrush color;
    public final LayoutResultHolder visualTransformation;

    public CursorHandleDrawer(StateHolder2 handleReferencePoint, OffsetState state, EditorValue value, LayoutResultHolder visualTransformation, SolidColorBrush color) {
        super();
        this.handleReferencePoint = handleReferencePoint;
        this.state = state;
        this.value = value;
        this.visualTransformation = visualTransformation;
        this.color = color;
    }

    @Override
    public final Object invoke(Object p0) {
        DrawBuilder drawScope = (DrawBuilder) p0;

        drawScope.drawContent();
        // Read before any layout work, so a fully transparent cursor skips the offset update and
        // measuring.
        float progress = this.handleReferencePoint.alphaState.floatValue();
        if (progress == 0.0f) {
            return UnitValue.INSTANCE;
        } else {
            long selection = this.value.selection;
            int rangeMarker = TextSelectionRange.MARKER;
            // the upper 32 bits of the packed selection hold its start offset
            int offset = (int) (selection >> 32);
            // The start offset is passed to state before the cursor rectangle is looked up.
            this.state.update(offset);
            LayoutResultHolder visualTransformation = this.visualTransformation;
            ZoomableBounds layoutResult = visualTransformation.getLayoutResult();
            Holder cursorRect;
            if (layoutResult != null) {
                cursorRect = layoutResult.limits.getCursorRect(offset);
            } else {
                cursorRect = new Holder(0.0f, 0.0f, 0.0f, 0.0f);
            }

            Holder rect = cursorRect;
            // Stroke width is 2 density units in pixels, floored and never below 1 px; for example
            // density 1.5 gives 3 px, while density 0.3 gives 0.6, which floors to 0 and is raised
            // to 1.
            float size = (float) Math.floor(drawScope.toPx(2.0F));
            if (size < 1.0F) {
                size = 1.0F;
            }

            float halfSize = size / 2.0F;
            float rectCenter = rect.left + halfSize;
            // The upper 32 bits of the packed size hold the width's float bits; the center may go
            // no further right than width minus half the stroke, so width 100, stroke 3 and left
            // 99 give 100.5, clamped to 98.5.
            float maxCenter = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - halfSize;
            if (rectCenter > maxCenter) {
                rectCenter = maxCenter;
            }

            // The center also goes no further left than half the stroke, so the line never extends
            // past the left edge.
            float centerX = halfSize;
            if (!(rectCenter < halfSize)) {
                centerX = rectCenter;
            }

            // Odd widths center on a half pixel and even widths on a whole pixel, so the stroke
            // covers whole pixels: a center of 10.3 becomes 10.5 with a 3 px stroke and 10 with a
            // 2 px stroke.
            boolean isOdd = ((int) size) % 2 == 1;
            float lineX;
            if (isOdd) {
                lineX = (float) Math.floor(centerX) + 0.5F;
            } else {
                lineX = (float) Math.rint(centerX);
            }

            float rectTop = rect.top;
            // Packs x into the high 32 bits and y into the low 32 bits as raw float bits, the same
            // layout as the size read above.
            long start = (long) Float.floatToRawIntBits(lineX) << 32 | (long) Float.floatToRawIntBits(rectTop) & 4294967295L;
            float rectBottom = rect.bottom;
            final long end = (long) Float.floatToRawIntBits(lineX) << 32 | (long) Float.floatToRawIntBits(rectBottom) & 4294967295L;
            drawScope.drawLine(this.color, start, end, size, progress);
            return UnitValue.INSTANCE;
        }
    }
}
