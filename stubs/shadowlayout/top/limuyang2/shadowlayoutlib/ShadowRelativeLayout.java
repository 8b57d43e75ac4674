// Stand-in for ShadowLayout (top.limuyang2.shadowlayoutlib), which no registry serves: a RelativeLayout whose
// border colour can be set; it draws the border as a plain line and no shadow.
package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

public class ShadowRelativeLayout extends RelativeLayout {
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        border.setColor(0);
        setWillNotDraw(false);
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (border.getColor() != 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), border);
        }
    }
}
