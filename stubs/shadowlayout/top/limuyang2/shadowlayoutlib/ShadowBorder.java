// Stand-in for ShadowLayout (top.limuyang2.shadowlayoutlib): the border the shadow layouts draw, a
// plain line of the colour set (none until one is set); no shadow.
package top.limuyang2.shadowlayoutlib;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

final class ShadowBorder {
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ShadowBorder(View view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(view.getResources().getDisplayMetrics().density);
        paint.setColor(0);
        view.setWillNotDraw(false);
    }

    void setColor(int color) {
        paint.setColor(color);
        view.invalidate();
    }

    void draw(Canvas canvas) {
        if (paint.getColor() != 0) {
            canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), paint);
        }
    }
}
