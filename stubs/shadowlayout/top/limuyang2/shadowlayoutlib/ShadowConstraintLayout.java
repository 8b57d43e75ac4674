// Stand-in for ShadowLayout (top.limuyang2.shadowlayoutlib), which no registry serves: a ConstraintLayout whose
// border colour can be set (see ShadowBorder).
package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShadowConstraintLayout extends ConstraintLayout {
    private final ShadowBorder border;

    public ShadowConstraintLayout(Context context) {
        this(context, null);
    }

    public ShadowConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        border = new ShadowBorder(this);
    }

    public void setBorderColor(int color) {
        border.setColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        border.draw(canvas);
    }
}
