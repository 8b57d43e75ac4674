/*
 * Adds drag-to-reorder to a RecyclerView. An ItemTouchHelper callback allows only drags, moves the
 * entry in the given list by swapping neighbours, and reports the move to the adapter. A dragged
 * item turns red and the device vibrates briefly; the item turns blue when released. A separate
 * touch listener times long presses with a Handler and starts the drag through the same helper.
 * The list is expected to back the adapter, because each list swap is reported as a move at the
 * same positions.
 */
package com.peltavan.android.full.user.mine.ui.view.recycleview.helper;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class AlbumItemTouchHelper {
    /**
     * 为RecyclerView绑定ItemTouchHelper
     * @param recyclerView RecyclerView
     * @param arrayList 数据列表
     * @param <T> 泛型
     */
    public static <T> void attach(final RecyclerView recyclerView, final RecyclerView.Adapter adapter, final List<T> arrayList){
        // The callback shares the caller's list and adapter, so every reorder it makes is visible
        // to the adapter straight away.
        final ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // 加入不为0代表不为静止状态，拖动状态
                if (actionState != 0) {
                    // 设置背景颜色
                    viewHolder.itemView.setBackgroundColor(Color.RED);
                    // 震动器(使用需加入震动权限)
                    Vibrator vibrator = (Vibrator) recyclerView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    // 震动70毫秒
                    vibrator.vibrate(70);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Runs once the drag has finished and settled, so blue replaces the red set when
                // the drag began.
                viewHolder.itemView.setBackgroundColor(Color.BLUE);
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // 初始化参数
                int dragFlags;
                // Direction bits are UP=1, DOWN=2, LEFT=4 and RIGHT=8, so 15 allows all four and 3
                // allows only vertical moves; GridLayoutManager is checked first because it is
                // also a LinearLayoutManager.
                int swipeFlags = 0;
                // 根据布局类型设置拖动方向
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // 上下左右
                    dragFlags = 15;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // 上下
                    dragFlags = 3;
                } else {
                    // With any other layout manager the flags are 0, so items there cannot be
                    // dragged.
                    dragFlags = 0;
                }
                // Swipe flags stay 0, so swipe never starts and the empty onSwiped callback is never
                // needed.
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
            }
            // Returning true lets ItemTouchHelper start a drag on its own long press, in addition
            // to the listener added below.
            @Override
            public boolean isLongPressDragEnabled() { return true; }
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // 原来位置
                int oldPosition = viewHolder.getAdapterPosition();
                // 拖动到的当前位置
                int newPosition = target.getAdapterPosition();
                // Swapping neighbours one step at a time moves the entry while the items in
                // between shift by one; for example, moving 1 to 4 swaps (1,2), (2,3) and (3,4),
                // so item 1 lands at index 4 and the old items 2 to 4 move to 1 to 3.
                if (oldPosition < newPosition) {
                    for (int i = oldPosition; i < newPosition; i++) {
                        Collections.swap(arrayList, i, i + 1);
                    }
                } else {
                    for (int i = oldPosition; i > newPosition; i--) {
                        Collections.swap(arrayList, i, i - 1);
                    }
                }
                // Returning true tells ItemTouchHelper the move took effect, so later onMove calls
                // start from the new position.
                adapter.notifyItemMoved(oldPosition, newPosition);
                return true;
            }
        };

        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // 加入长按监听: a long press on an item starts its drag
        GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Coordinates are relative to the RecyclerView; a press on empty space finds no
                // child, and no drag starts.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    itemTouchHelper.startDrag(recyclerView.getChildViewHolder(child));
                }
            }
        };
        // The Handler binds to the calling thread's Looper, so attach must run on a thread that
        // has one, such as the main thread; the 100 ms delay passes the 50 ms floor unchanged.
        addLongPressListener(new Handler(), recyclerView, 100, listener);
    }

    /**
     * 为RecyclerView添加长按事件监听
     * @param recyclerView RecyclerView
     * @param delayMills 时间
     * @param listener 监听
     */
    private static void addLongPressListener(final Handler handler, final RecyclerView recyclerView, long delayMills, final GestureDetector.OnGestureListener listener) {
        // Sets a floor of 50 ms on the delay: 100 stays 100, while 20 becomes 50.
        final long delay = delayMills < 50 ? 50 : delayMills;
        // The fields below hold the state of one touch gesture, from its down event to its up
        // event.
        RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener() {
            private int downX;
            private int downY;
            // A copy of the down event, kept because the framework reuses the MotionEvent it
            // passes in after dispatch.
            MotionEvent pressedEvent;
            boolean longPressTriggered = false;
            private Runnable longPressRunnable  = new Runnable() {
                @Override
                public void run() {
                    // After a move or up has cleared the event, nothing fires.
                    if (pressedEvent != null) {
                        longPressTriggered = true;
                        listener.onLongPress(pressedEvent);
                        // Recycling and clearing here stops a later up or down event from
                        // recycling the same copy again.
                        pressedEvent.recycle();
                        pressedEvent = null;
                    }
                }
            };

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
                int x = (int) e.getX();
                int y = (int) e.getY();
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new gesture resets the flag and cancels any long press still
                        // pending from the previous gesture.
                        longPressTriggered = false;
                        handler.removeCallbacks(longPressRunnable);
                        downX = x;
                        downY = y;
                        if (pressedEvent != null) {
                            pressedEvent.recycle();
                        }
                        pressedEvent = MotionEvent.obtain(e);
                        handler.postDelayed(longPressRunnable, delay);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moving more than 50 px on either axis cancels the long press; for
                        // example, going from (100,100) to (140,160) gives dy 60, which cancels
                        // it.
                        if (( Math.abs(downX - x) > 50 || Math.abs(downY - y) > 50)) {
                            if (pressedEvent != null) {
                                pressedEvent.recycle();
                            }
                            pressedEvent = null;
                            handler.removeCallbacks(longPressRunnable);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (pressedEvent != null) {
                            pressedEvent.recycle();
                        }
                        pressedEvent = null;
                        handler.removeCallbacks(longPressRunnable);
                        // Stores whether this gesture fired a long press as a Boolean tag just
                        // before performClick, so a click handler on the RecyclerView can tell a
                        // long press from a tap.
                        recyclerView.setTag(longPressTriggered);
                        recyclerView.performClick();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // Only the pending runnable is cancelled; the saved copy stays until the
                        // next down event recycles it.
                        handler.removeCallbacks(longPressRunnable);
                        break;
                }
                // Returning false means the listener only observes, so children and
                // ItemTouchHelper still receive every event.
                return false;
            }

            // Never called, because onInterceptTouchEvent never returns true.
            @Override
            public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        };
        recyclerView.addOnItemTouchListener(onItemTouchListener);
    }
}
