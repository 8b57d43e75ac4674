/*
 * Holds reusable drawing state for shadows: a path; paints for clearing, filling the shadow,
 * blurring and copying; and three colors that ColorConverter.withAlpha derives from black with 68,
 * 20 and 0. The static color and stop arrays are shared by every instance, so writing into them
 * from one painter changes them for all.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {
    public static final int[] threeColors = new int[3];
    public static final float[] threeStops = {0.0f, 0.5f, 1.0f};
    public static final int[] fourColors = new int[4];
    public static final float[] fourStops = {0.0f, 0.0f, 0.5f, 1.0f};

    public final Path path = new Path();

    public final Paint clearPaint = new Paint();

    public final Paint shadowPaint = new Paint();

    public final int shadowColor = ColorConverter.withAlpha(Color.BLACK, 68);
    public final int softShadowColor = ColorConverter.withAlpha(Color.BLACK, 20);
    public final int clearColor = ColorConverter.withAlpha(Color.BLACK, 0);

    public final Paint blurPaint;

    public final Paint copyPaint;

    public ShadowPainter() {
        this.shadowPaint.setColor(this.shadowColor);
        this.clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG.
        this.blurPaint = new Paint(4);
        this.blurPaint.setStyle(Paint.Style.FILL);
        // The copy is taken after the style is set, so copyPaint starts as a dithered fill paint.
        this.copyPaint = new Paint(this.blurPaint);
    }
}
