/*
 * Draws freehand strokes into one Path, smoothed with quadratic curves through midpoints and
 * painted with a rounded 3.5 dp stroke in onDraw. Each down, move and up/cancel event redraws the
 * view and reports to the optional change listener. pointCount and pathLength accumulate across
 * strokes, and nothing in this view resets them or the path.
 */
package com.peltavan.android.full.user.mine.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignaturePadView extends View {

    // ---- 外部回调 ----
    public interface OnSignatureChangeListener {
        void onSignatureChanged(SignaturePadView pad);
    }
    /**
     * Null means changes are not reported.
     */
    public OnSignatureChangeListener signatureListener;

    // ---- 核心对象 ----
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // ---- 上一个触摸点 ----
    public float lastX, lastY;

    // ---- 状态判定 ----
    public int pointCount = 0;
    /**
     * Sum of straight-line pixel distances between consecutive move samples.
     */
    public float pathLength = 0f;

    public SignaturePadView(Context context) {
        this(context, null);
    }

    public SignaturePadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Paint
        paint.setColor(0xFF1A1A1A);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The width is in pixels, so density 2 gives a 7 px stroke.
        paint.setStrokeWidth(3.5f * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from stealing the moves that follow.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                pointCount++;
                lastX = x;
                lastY = y;
                invalidate();
                notifyListener();
                return true;
            case MotionEvent.ACTION_MOVE:
                // 以上一个点为控制点、中点为终点的二次贝塞尔平滑连接
                float midX = (x + lastX) / 2f;
                float midY = (y + lastY) / 2f;
                path.quadTo(lastX, lastY, midX, midY);
                // 累计笔迹长度
                pathLength += (float) Math.hypot(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                notifyListener();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The curves end at midpoints, so this line reaches the real last touch point.
                path.lineTo(x, y); // 收尾
                invalidate();
                notifyListener();
                super.performClick();
                return true;
        }
        // Other actions, such as extra pointers, get the default View handling.
        return super.onTouchEvent(event);
    }

    public final void notifyListener() {
        if (signatureListener != null) {
            signatureListener.onSignatureChanged(this);
        }
    }

    public void setOnSignatureChangeListener(OnSignatureChangeListener l) {
        this.signatureListener = l;
    }
}
