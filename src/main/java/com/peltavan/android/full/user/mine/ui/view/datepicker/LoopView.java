/*
 * Keeps one scroll amount, totalScrollY in pixels, measured from initPosition; moving the finger
 * up raises it. Rounding it to whole rows gives the selected index, counted from initPosition.
 * That index wraps around the list when isLoop is set and is held at the list ends otherwise.
 * Drags change totalScrollY directly. Flings, release snaps and taps each cancel the current Timer
 * before scheduling a new one, so only one Timer is kept. onDraw rebuilds every row from
 * totalScrollY alone, and setArrayList and setCurrentItem reset it to zero.
 */
package com.peltavan.android.full.user.mine.ui.view.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * <p/>------------------------------------</p><p/>
 * description 滚轮控件: a vertical wheel of texts. Flings run LoopTimerTask, a release snaps to the
 * nearest item through MTimer, a tap scrolls to the tapped item through MyTimerTask; each tick
 * reaches the view through MessageHandler (1000 redraw, 2000 snap, 3000 settled).
 * <p/>------------------------------------</p><p/>
 */
public class LoopView extends View {

    /** Rows shown above and below the selected one. */
    private static final int HALF_VISIBLE = 3;

    final Handler handler;
    LoopListener loopListener;
    /**
     * Replaced by each fling, snap or tap scroll; cancelTimer runs first every time.
     */
    Timer timer;

    List<String> arrayList = new ArrayList<>();
    boolean isLoop = true;
    /**
     * Row height is this factor times maxTextHeight. Example: text 20 px tall gives 40 px rows.
     */
    float lineSpacingMultiplier = 2.0F;
    /**
     * Measured from the digit "0" at the selected text size, so rows are sized for digit labels.
     */
    int maxTextHeight;
    /**
     * Index shown in the middle when totalScrollY is 0.
     */
    int initPosition;
    int totalScrollY;

    private final GestureDetector gestureDetector;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float downY;
    private float lastY;
    /**
     * Cache that getSelectedItem writes; setCurrentItem also sets it directly.
     */
    private int selectedItem;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        // With long press off, a held finger still counts as a drag.
        gestureDetector.setIsLongpressEnabled(false);
        // scaledDensity makes the text follow the user's font size setting.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextSize(18 * density);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        Rect bounds = new Rect();
        selectedPaint.getTextBounds("0", 0, 1, bounds);
        maxTextHeight = bounds.height();
    }

    public final void setListener(LoopListener listener) {
        loopListener = listener;
    }

    public final void setNotLoop() {
        isLoop = false;
    }

    public final void setArrayList(List<String> list) {
        arrayList = list;
        // Keeps initPosition inside the new list. Example: initPosition 5 with a 3-item list
        // becomes 2, and an empty list gives 0.
        initPosition = Math.max(0, Math.min(initPosition, list.size() - 1));
        totalScrollY = 0;
        invalidate();
    }

    /** Selects the item at this index at once, without scrolling or a callback. */
    public final void setCurrentItem(int position) {
        if (arrayList.isEmpty()) {
            return;
        }
        initPosition = Math.max(0, Math.min(position, arrayList.size() - 1));
        totalScrollY = 0;
        selectedItem = initPosition;
        invalidate();
    }

    public final int getCurrentItem() {
        return getSelectedItem(this);
    }

    public final String getCurrentItemValue() {
        return arrayList.get(getSelectedItem(this));
    }

    /**
     * Besides returning the index, it refreshes the cached selectedItem.
     */
    static int getSelectedItem(LoopView view) {
        view.selectedItem = view.indexAt(view.rowOffset());
        return view.selectedItem;
    }

    /**
     * MTimer gets the pixel distance from the nearest row boundary and runs every 10 ms until that
     * distance is used up.
     */
    static void smoothScroll(LoopView view) {
        view.cancelTimer();
        view.timer = new Timer();
        view.timer.schedule(new MTimer(view, view.offsetInRow(), view.timer), 0L, 10L);
    }

    final void itemSelected() {
        if (loopListener != null) {
            // The listener hears of the selection 200 ms later, through LoopRunnable.
            postDelayed(new LoopRunnable(this), 200L);
        }
    }

    final void startFling(float velocityY) {
        cancelTimer();
        timer = new Timer();
        // Fling ticks run every 20 ms, starting from the release velocity.
        timer.schedule(new LoopTimerTask(this, velocityY, timer), 0L, 20L);
    }

    private void scrollToItem(int index) {
        cancelTimer();
        MyTimerTask task = new MyTimerTask();
        task.loopView = this;
        // Without looping the target is held to the list; with looping it is left as given.
        task.targetIndex = isLoop ? index : Math.max(0, Math.min(index, arrayList.size() - 1));
        task.distance = 2.147484E+009F;
        timer = new Timer();
        task.timer = timer;
        timer.schedule(task, 0L, 20L);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private float itemHeight() {
        return lineSpacingMultiplier * maxTextHeight;
    }

    /** Whole rows scrolled past the initial item, rounded to the nearest. */
    private int rowOffset() {
        // Example: 40 px rows with totalScrollY 70 give 1.75, which rounds to 2 rows.
        return Math.round(totalScrollY / itemHeight());
    }

    /** Pixels from the nearest row boundary, negative above it. */
    private int offsetInRow() {
        // Example: totalScrollY 70 with 40 px rows is 70 - 80 = -10, so the snap moves up by 10
        // px.
        return (int) (totalScrollY - rowOffset() * itemHeight());
    }

    /**
     * Example: 5 items, initPosition 1, rows -3 give -2. Looping wraps this to 3; without looping
     * it is held at 0.
     */
    private int indexAt(int rows) {
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        int index = initPosition + rows;
        if (isLoop) {
            // Java's % keeps the sign of the dividend, so a negative result is shifted up by one
            // list length.
            index %= size;
            return index < 0 ? index + size : index;
        }
        return Math.max(0, Math.min(index, size - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven rows tall: the selected row and three on each side. Example: 40 px rows give 280
        // px.
        int height = (int) (itemHeight() * (HALF_VISIBLE * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (arrayList.isEmpty()) {
            return;
        }
        float rowHeight = itemHeight();
        float centerY = getHeight() / 2F;
        float x = getWidth() / 2F;
        // floor, not round, so shift is always between 0 and one row. Example: totalScrollY -50
        // with 40 px rows gives rows -2 and shift 30.
        int rows = (int) Math.floor(totalScrollY / rowHeight);
        float shift = totalScrollY - rows * rowHeight;
        // The two lines frame the middle row.
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, linePaint);
        // One extra row beyond each side keeps the edges filled while a row is partly scrolled in.
        for (int i = -HALF_VISIBLE - 1; i <= HALF_VISIBLE + 1; i++) {
            int index = initPosition + rows + i;
            if (!isLoop && (index < 0 || index >= arrayList.size())) {
                continue;
            }
            float y = centerY + i * rowHeight - shift;
            // Only the row whose centre is within half a row of the middle uses the larger, darker
            // paint.
            boolean selected = Math.abs(y - centerY) < rowHeight / 2;
            Paint paint = selected ? selectedPaint : textPaint;
            // Adding half the text height puts the baseline so that the digits are centred on y.
            canvas.drawText(arrayList.get(indexAt(rows + i)), x, y + maxTextHeight / 2F, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDown stops a running scroll; onFling starts one and then handles the release.
        boolean flung = gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the distance does not depend on where the view sits.
                downY = lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                if (!isLoop) {
                    float rowHeight = itemHeight();
                    // Without looping, the first item and the last item are the farthest the wheel
                    // can move. Example: initPosition 2, 5 items and 40 px rows allow -80 to 80.
                    totalScrollY = (int) Math.max(-initPosition * rowHeight,
                            Math.min(totalScrollY, (arrayList.size() - 1 - initPosition) * rowHeight));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (flung) {
                    break;
                }
                // A move shorter than a quarter of a row counts as a tap. Example: with 40 px
                // rows, less than 10 px.
                if (Math.abs(event.getRawY() - downY) < itemHeight() / 4) {
                    // A tap: the row under the finger becomes the selection.
                    int rows = Math.round((event.getY() - getHeight() / 2F) / itemHeight());
                    // Example: a tap 85 px below the middle with 40 px rows gives round(2.125) =
                    // 2, so the target is two items after the current one.
                    scrollToItem(getSelectedItem(this) + rows);
                } else {
                    // A drag that was not flung settles on the nearest row.
                    smoothScroll(this);
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so the wheel keeps the whole gesture.
        return true;
    }
}
