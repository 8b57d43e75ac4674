/*
 * Draws a vertical wheel of text rows that the user drags. setData turns the strings into
 * ScrollItems, and each item holds its index and a copy of the one shared scroll offset.
 * setDefault, drags and the snapping thread move all these copies together. onDraw places each row
 * at the middle slot plus index times rowHeight plus offset. The row lying within half a row of
 * the middle counts as selected, is drawn black, and is what getSelectedText returns. The handler
 * lets a background thread ask for redraws on the main thread.
 */
package com.peltavan.android.full.user.mine.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of texts (AddressCityPicker's provinces and cities): five rows show, the middle one is
 * the selection; a drag scrolls the rows and, on release, ScrollTask snaps the nearest row to the
 * middle and tells the listener.
 */
public class AddressScrollerNumberPicker extends View {
    /**
     * The view is always exactly this many rows tall, and with 5 rows the selection sits in the
     * third slot.
     */
    private static final int VISIBLE_ROWS = 5;

    /**
     * Public so that the snapping task can move every item's offset.
     */
    public final ArrayList<ScrollItem> items = new ArrayList<>();
    public OnSelectListener onSelectListener;
    /** Redraws (what 1) for the scrolling thread. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                invalidate();
            }
        }
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40 dp in pixels. Example: density 2 gives 80 px per row.
     */
    private final int rowHeight;
    private float lastY;

    public AddressScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public AddressScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = (int) (40 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<String> data) {
        // New items start at offset 0, which puts the first row in the middle slot.
        items.clear();
        for (int i = 0; i < data.size(); i++) {
            items.add(new ScrollItem(i, data.get(i)));
        }
        invalidate();
    }

    /** Puts the row at this index in the middle. */
    public void setDefault(int index) {
        // Out-of-range indexes are ignored, including any index while the list is empty.
        if (index < 0 || index >= items.size()) {
            return;
        }
        for (ScrollItem item : items) {
            // Example: index 3 with rows of 80 px gives offset -240, so row 3 sits at position
            // 3*80-240 = 0, the middle slot.
            item.offset = -index * rowHeight;
            item.velocity = 0;
        }
        invalidate();
    }

    public String getSelectedText() {
        for (ScrollItem item : items) {
            if (item.isSettled()) {
                return item.text;
            }
        }
        // Returned when no row sits within half a row of the middle, which is always the case for
        // an empty list.
        return "";
    }

    public int getListSize() {
        return items.size();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the height spec and always fits VISIBLE_ROWS rows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rowHeight * VISIBLE_ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division gives 2, so the middle slot starts two rows down. Example: 80 px rows
        // put it at 160.
        float middle = rowHeight * (VISIBLE_ROWS / 2);
        for (ScrollItem item : items) {
            float top = middle + item.position();
            // Rows lying wholly above or below the view are skipped.
            if (top < -rowHeight || top > getHeight()) {
                continue;
            }
            paint.setColor(item.isSettled() ? Color.BLACK : Color.GRAY);
            // The baseline is placed so the glyphs are centred in the row; ascent is negative, so
            // subtracting half of descent plus ascent moves the text down.
            canvas.drawText(item.text, getWidth() / 2f, top + rowHeight / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN is what makes the view receive the MOVE and UP events
                // that follow.
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down, which raises the offset toward 0 and brings
                // earlier rows to the middle.
                int delta = (int) (event.getY() - lastY);
                lastY = event.getY();
                // The offset is kept between -(n-1) rows and 0, so the first and last rows can
                // reach the middle but not pass it. Example: 4 rows of 80 px give a limit of -240.
                int limit = -(items.size() - 1) * rowHeight;
                for (ScrollItem item : items) {
                    item.offset = Math.max(limit, Math.min(0, item.offset + delta));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!items.isEmpty()) {
                    // The distance to the nearest row boundary, travelled by ScrollTask.
                    int offset = items.get(0).offset;
                    // Example: offset -130 with 80 px rows gives -1.625, which rounds to -2 and so
                    // to -160; ScrollTask is handed -30.
                    int nearest = Math.round((float) offset / rowHeight) * rowHeight;
                    new Thread(new ScrollTask(this, nearest - offset)).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnSelectListener {
        void onSelect(int id, String text);
    }

    /** One row: its index and text, and the wheel's scroll (offset, in pixels, 0 at the top row). */
    public final class ScrollItem {
        public final int index;
        public final String text;
        public int offset;
        public int velocity;

        public ScrollItem(int index, String text) {
            this.index = index;
            this.text = text;
        }

        /**
         * Distance of this row's top from the middle slot; 0 means the row is exactly in the
         * middle.
         */
        float position() {
            return index * rowHeight + offset;
        }

        /** The row that sits in the middle. */
        public boolean isSettled() {
            // Example: with 80 px rows, a position of -39 counts as settled, and -40 does not.
            return Math.abs(position()) < rowHeight / 2f;
        }
    }
}
