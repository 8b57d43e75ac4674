package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of whole numbers from minNum to maxNum: the current number in the middle, its
 * neighbours above and below; a drag up or down moves it one number a row and tells the listener.
 */
public class NumPickView extends View {
    public int minNum;
    public int maxNum = 100;
    public int currentNum;
    public OnNumChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private float lastY;

    public NumPickView(Context context) {
        this(context, null);
    }

    public NumPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = 40 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (rowHeight * 5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int row = -2; row <= 2; row++) {
            int num = currentNum + row;
            if (num < minNum || num > maxNum) {
                continue;
            }
            // The current number is larger and dark, the others smaller and grey.
            paint.setColor(row == 0 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            paint.setTextSize(rowHeight * (row == 0 ? 0.6f : 0.45f));
            canvas.drawText(String.valueOf(num), getWidth() / 2f, centerY + row * rowHeight + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int rows = (int) ((lastY - event.getY()) / rowHeight);
            if (rows != 0) {
                lastY -= rows * rowHeight;
                setCurrentNum(currentNum + rows);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves to num, kept within the range, and tells the listener. */
    public void setCurrentNum(int num) {
        currentNum = Math.max(minNum, Math.min(maxNum, num));
        if (listener != null) {
            listener.onNumChange(currentNum);
        }
        invalidate();
    }

    public interface OnNumChangeListener {
        void onNumChange(int num);
    }
}
