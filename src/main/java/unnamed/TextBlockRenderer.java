/*
 * Draws a text item onto a Canvas: one line, several lines spread evenly down the item, or the
 * item's own text when it has no line array. It optionally fills a colored rectangle afterwards.
 * The shared renderState supplies the paints, a shadow paint and a work copy, and its fields are
 * updated at each draw. A static cache maps a text size to its line height.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.HashMap;

public final class TextBlockRenderer extends k90 {
    /**
     * Shared across all instances and keyed by the Float text size.
     */
    public static final HashMap textHeightCache = new HashMap();

    public static void drawTextLine(p90 item, String text, Canvas canvas, float startX, float y, TextPaint paint, boolean drawShadow) {
        // For ld7 items in shadow mode the paint is forced fully opaque before drawing.
        if (drawShadow && (item instanceof ld7)) {
            paint.setAlpha(255);
        }
        if (text != null) {
            canvas.drawText(text, startX, y, paint);
        } else {
            // Without a line string, the item's c value is drawn as text.
            canvas.drawText(item.c.toString(), startX, y, paint);
        }
    }

    // Line height per text size, computed once from the font metrics.
    public static Float measureTextHeight(TextPaint paint) {
        Float textSize = paint.getTextSize();
        HashMap hashMap = textHeightCache;
        Float cachedHeight = (Float) hashMap.get(textSize);
        if (cachedHeight == null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // For example, descent 4, ascent -12 and leading 2 give a height of 18.
            cachedHeight = Float.valueOf((fontMetrics.descent - fontMetrics.ascent) + fontMetrics.leading);
            hashMap.put(textSize, cachedHeight);
        }
        return cachedHeight;
    }

    @Override
    public final void a(p90 item, Canvas canvas, float offsetX, float offsetY, boolean drawShadow, ti.a renderState) {
        // Text is inset by the item's h on both axes, plus 4 more when the background color g is
        // non-zero.
        float f = offsetY + item.h;
        float f2 = offsetX + item.h;
        if (item.g != 0) {
            f2 += 4.0f;
            f += 4.0f;
        }
        renderState.f = renderState.e;
        renderState.h = renderState.g;
        TextPaint shadowPaint = renderState.a;
        // In shadow mode the shadow paint is used directly. Otherwise its settings are copied into
        // the work paint, so changes below leave the shadow paint as it was.
        TextPaint activePaint = shadowPaint;
        if (!drawShadow) {
            TextPaint workPaint = renderState.b;
            workPaint.set(shadowPaint);
            activePaint = workPaint;
        }
        activePaint.setTextSize(item.f);
        activePaint.clearShadowLayer();
        activePaint.setAntiAlias(renderState.h);
        String[] lines = item.d;
        if (lines != null) {
            if (lines.length == 1) {
                renderState.b(item);
                ti.a.a(item, activePaint, false);
                // Subtracting the ascent, which is negative, moves the baseline down so the top of
                // the text sits at the inset.
                drawTextLine(item, lines[0], canvas, f2, f - activePaint.ascent(), activePaint, drawShadow);
            } else {
                int i = item.j;
                int i2 = item.h;
                // This is integer division. For example, j=100, h=10 and 3 lines give 80/3 = 26 px
                // per line slot.
                float length = (i - (i2 * 2)) / lines.length;
                for (int i3 = 0; i3 < lines.length; i3++) {
                    String str = lines[i3];
                    // Null or empty lines are skipped, but they still take up their slot, so later
                    // lines keep their positions.
                    if (str != null && str.length() != 0) {
                        renderState.b(item);
                        ti.a.a(item, activePaint, false);
                        drawTextLine(item, lines[i3], canvas, f2, (i3 * length) + f - activePaint.ascent(), activePaint, drawShadow);
                    }
                }
            }
        } else {
            renderState.b(item);
            ti.a.a(item, activePaint, false);
            drawTextLine(item, null, canvas, f2, f - activePaint.ascent(), activePaint, drawShadow);
        }
        // A non-zero g fills an i by j rectangle at the un-inset offset with that color. It is
        // drawn after the text.
        int i4 = item.g;
        if (i4 != 0) {
            Paint holeBgPaint = renderState.c;
            holeBgPaint.setColor(i4);
            canvas.drawRect(offsetX, offsetY, offsetX + item.i, offsetY + item.j, holeBgPaint);
        }
    }
}
