/*
 * Detects long presses on RecyclerView items without taking any events from the view. A down event
 * saves a copy of itself and posts a delayed runnable. If the runnable fires before an up, a move
 * of more than 50 pixels or a cancel, it marks the gesture as a long press and passes the copy to
 * the listener. On up, the RecyclerView's tag is set to whether a long press fired, and
 * performClick is called, so a click handler can read the tag. All of this state is touched on the
 * handler's thread and the touch thread.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class LongPressTouchListener implements RecyclerView.OnItemTouchListener {
    public int downX;
    public int downY;
    public final Handler handler;
    /**
     * Reset on each down and read on up to tell a long press from a plain tap.
     */
    public boolean longPressTriggered;
    public final GestureHelper.OnLongPressListener longPressListener;
    public final Runnable longPressRunnable;
    public final RecyclerView recyclerView;
    public final long longPressTimeout;

    /**
     * This copy belongs to this listener and is recycled whenever it is replaced or dropped.
     */
    public MotionEvent pendingEvent;

    public LongPressTouchListener(GestureHelper.OnLongPressListener listener, Handler handler, RecyclerView recyclerView, long longPressTimeout) {
        this.longPressListener = listener;
        this.handler = handler;
        this.recyclerView = recyclerView;
        this.longPressTimeout = longPressTimeout;
        this.longPressTriggered = false;

        this.longPressRunnable = new Runnable() {
            @Override
            public final void run() {
                LongPressTouchListener touchListener = LongPressTouchListener.this;
                MotionEvent event = touchListener.pendingEvent;

                // A null event means an up or a move already cancelled the press, so a late run
                // does nothing.
                if (event != null) {
                    touchListener.longPressTriggered = true;
                    touchListener.longPressListener.onLongPress(event);
                    event.recycle();
                    touchListener.pendingEvent = null;
                }
            }
        };
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Cases 0 to 3 are the MotionEvent down, up, move and cancel actions.
        switch (event.getAction()) {
            case 0:
                longPressTriggered = false;
                // Removing any earlier callback keeps a single long-press timer pending.
                handler.removeCallbacks(longPressRunnable);
                this.downX = x;
                this.downY = y;
                if (pendingEvent != null) {
                    pendingEvent.recycle();
                }
                pendingEvent = MotionEvent.obtain(event); // 保存事件副本
                handler.postDelayed(longPressRunnable, longPressTimeout);
                break;
            case 1:
                if (pendingEvent != null) {
                    pendingEvent.recycle();
                }
                pendingEvent = null;
                handler.removeCallbacks(longPressRunnable);
                // The tag carries this gesture's long-press result into performClick.
                this.recyclerView.setTag(Boolean.valueOf(longPressTriggered));
                this.recyclerView.performClick();
                break;
            case 2:
                // A move of more than 50 pixels on either axis cancels the press; a down at (100,
                // 100) followed by a move to (151, 100) cancels it, while a move to (150, 100)
                // does not.
                if (Math.abs(downX - x) > 50 || Math.abs(downY - y) > 50) {
                    if (pendingEvent != null) {
                        pendingEvent.recycle();
                    }
                    pendingEvent = null;
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case 3:
                handler.removeCallbacks(longPressRunnable);
                break;
        }
        // Returning false leaves every event to the RecyclerView and its children.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean b) {
    }
}
