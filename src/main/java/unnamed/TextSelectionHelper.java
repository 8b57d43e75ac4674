/*
 * Computes the on-screen rectangle of the cursor in a text field and passes it to the platform
 * input session while the field has focus. It takes the cursor offset from the selection and finds
 * the glyph box at that offset. It maps the box's top-left corner through offsetMapping and sends
 * the rectangle only if the given session is still the active one.
 */
package unnamed;

public final class TextSelectionHelper {

    public static void updateSelection(FieldValue value, TextMeasureParams layoutResult, TextLayoutProxy textDelegate, OffsetMapper offsetMapping, InputSessionHandle session,
            boolean hasFocus, OffsetConsumer onValueChange) {
        if (!hasFocus) {
            return;
        }
        int offset = SelectionUtils.getCursorOffset(value.selection);
        // The callback receives the offset before the box is looked up.
        onValueChange.accept(offset);
        String defaultText = LayoutMetricsKt.defaultText;

        EmptyHolder box;
        // At the end of the text the previous character's box is used: with text "ab" and offset
        // 2, the box of index 1 is taken. Empty text falls back to a box built from default
        // metrics.
        if (offset < textDelegate.result.input.text.length()) {
            box = textDelegate.getBox(offset);
        } else if (offset != 0) {
            offset--;
            box = textDelegate.getBox(offset);
        } else {
            long size = LayoutMetricsKt.packDefaultMetric(layoutResult.textStyle, layoutResult.density, layoutResult.fontLoader);
            // Only the low 32 bits of the packed metric reach the box.
            box = new EmptyHolder(0.0f, 0.0f, 1.0f, (int) (size & 4294967295L));
        }
        float top = box.top;
        float left = box.left;
        // positions are packed as two float bit patterns in one long (x high, y low)
        long start = offsetMapping.map((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 4294967295L);
        float x = Float.intBitsToFloat((int) (start >> 32));
        float y = Float.intBitsToFloat((int) (start & 4294967295L));
        long topLeft = Float.floatToRawIntBits(y) & 4294967295L | (long) Float.floatToRawIntBits(x) << 32;
        // Width and height come from the unmapped box; offsetMapping moves only the corner.
        float width = box.right - left;
        float height = box.bottom - top;
        EmptyHolder rect = RequestScheduler.createRect(topLeft, (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 4294967295L);
        // Comparing against the manager's active session keeps a session that is no longer active
        // from setting the rectangle.
        if (EqualityUtils.isSame((InputSessionHandle) session.manager.activeSession.get(), session)) {
            session.platformSession.setSelectionRect(rect);
        }
    }
}
