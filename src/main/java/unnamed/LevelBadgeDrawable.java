/*
 * Draws a pill-shaped badge reading "Lv" plus the level, with a horizontal two-color gradient
 * chosen by level, a border for levels 7 and up, and centered bold white text. The constructor
 * derives all sizes from display density and fixes the intrinsic size reported to layouts, while
 * draw() fits the pill to whatever bounds it is given.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 等级徽章 Drawable
 *
 * <p>每个等级使用对应的渐变背景色，白色"Lv{n}"文字。
 * 等级 7+ 带边框。</p>
 */
public final class LevelBadgeDrawable extends Drawable {
    public final int level;
    public final String label;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint textPaint;
    public final int badgeWidth;
    public final int badgeHeight;

    public LevelBadgeDrawable(Context context, int level) {
        super();
        this.level = level;

        float density = context.getResources().getDisplayMetrics().density;

        this.label = "Lv" + level;

        // 渐变填充
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 高等级边框（7+）
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0.8f * density);

        // 文字 — 粗体白色
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11f * density);

        // 尺寸为胶囊形（宽度依标签长度）
        this.badgeHeight = (int) (18f * density);
        // 14dp of padding plus the measured label width; at density 2, a "Lv3" label measuring
        // 30px gives (int)(28 + 30) = 58.
        this.badgeWidth = (int) (14f * density + textPaint.measureText(label));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) return;

        float left = bounds.left;
        float top = bounds.top;
        float width = bounds.width();
        float height = bounds.height();
        float radius = height / 2f; // 胶囊

        // 渐变背景
        int[] colors = LevelBadgeColors.gradientColors[level - 1];
        // A new shader is built on every draw so the gradient spans the current bounds from the
        // left edge to the right edge.
        fillPaint.setShader(new LinearGradient(
                left, top, left + width, top,
                colors[0], colors[1], Shader.TileMode.CLAMP));
        canvas.drawRoundRect(left, top, left + width, top + height, radius, radius, fillPaint);

        // 高等级边框
        if (level >= 7) {
            // Levels 9 and up get an opaque yellow border, and levels 7 and 8 a semi-transparent
            // white one.
            int strokeColor = level >= 9 ? 0xFFFFEB3B : 0xCCFFFFFF;
            strokePaint.setColor(strokeColor);
            // Scales the border alpha by the fill alpha so setAlpha fades the border too; 0xCC
            // (204) at fill alpha 128 gives 204 * 128 / 255 = 102.
            strokePaint.setAlpha(Color.alpha(strokeColor) * fillPaint.getAlpha() / 255);
            // Insetting by half the stroke width keeps the whole stroke inside the bounds.
            float inset = strokePaint.getStrokeWidth() / 2f;
            canvas.drawRoundRect(
                    left + inset, top + inset,
                    left + width - inset, top + height - inset,
                    radius - inset, radius - inset, strokePaint);
        }

        // 文字居中
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent puts the glyphs' vertical
        // middle on the pill's center line.
        float textY = top + height / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(label, left + width / 2f, textY, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the fill takes the filter; the border and text keep their colors.
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    @Deprecated
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return badgeWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return badgeHeight;
    }
}
