/*
 * Adds drag support to a RecyclerView. It builds a DragCallback over the adapter and items, then
 * wraps it in an ItemTouchHelper. The helper is attached to the given view, after first detaching
 * it from any view it was already bound to. Finally a long-press touch listener is added that
 * shares the helper's gesture listener and a Handler. attachSwipeHelper is the single entry point,
 * and it performs the attach steps directly on the helper's fields.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Handler;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;
import java.util.List;

public final class DragSwipeSupport {
    public static void attachSwipeHelper(RecyclerView.h adapter, RecyclerView recyclerView, List items) {
        DragCallback dragCallback = new DragCallback(adapter, recyclerView, items);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        RecyclerView recyclerView2 = itemTouchHelper.recyclerView;
        // Attaching to the view the helper already holds is skipped, so listeners and decorations
        // are not added twice.
        if (recyclerView2 != recyclerView) {
            RecyclerView.OnItemTouchListener onItemTouchListener = itemTouchHelper.onItemTouchListener;
            // Tears down the old binding: decoration, touch listener, child attach listener,
            // recover animations, velocity tracker and gesture listener and detector. This keeps
            // the old view from still feeding events to this helper.
            if (recyclerView2 != null) {
                recyclerView2.removeItemDecoration(itemTouchHelper);
                itemTouchHelper.recyclerView.removeOnItemTouchListener(onItemTouchListener);
                itemTouchHelper.recyclerView.removeOnChildAttachStateChangeListener(itemTouchHelper);
                ArrayList recoverAnimations = itemTouchHelper.recoverAnimations;
                for (int size = recoverAnimations.size() - 1; size >= 0; --size) {
                    ItemTouchHelper.SelectedHolder selectedHolder = (ItemTouchHelper.SelectedHolder) recoverAnimations.get(0);
                    itemTouchHelper.itemTouchCallback.clearView(selectedHolder.viewHolder);
                }
                recoverAnimations.clear();
                itemTouchHelper.selected = null;
                VelocityTracker velocityTracker = itemTouchHelper.velocityTracker;
                if (velocityTracker != null) {
                    // The tracker is recycled to release it, and the field is nulled so it cannot
                    // be used after release.
                    velocityTracker.recycle();
                    itemTouchHelper.velocityTracker = null;
                }
                ItemTouchHelper.GestureListener gestureListener = itemTouchHelper.gestureListener;
                if (gestureListener != null) {
                    // The old listener is flagged inactive before the reference is dropped.
                    gestureListener.active = false;
                    itemTouchHelper.gestureListener = null;
                }
                if (itemTouchHelper.gestureDetector != null) {
                    itemTouchHelper.gestureDetector = null;
                }
            }
            itemTouchHelper.recyclerView = recyclerView;
            if (recyclerView != null) {
                final Resources resources = recyclerView.getResources();
                // Swipe escape velocities come from dimension resources in pixels, and touch slop
                // from ViewConfiguration scaled for the screen density.
                itemTouchHelper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                itemTouchHelper.maxSwipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                itemTouchHelper.touchSlop = ViewConfiguration.get(itemTouchHelper.recyclerView.getContext()).getScaledTouchSlop();
                itemTouchHelper.recyclerView.addItemDecoration(itemTouchHelper);
                itemTouchHelper.recyclerView.addOnItemTouchListener(onItemTouchListener);
                itemTouchHelper.recyclerView.addOnChildAttachStateChangeListener(itemTouchHelper);
                // A fresh gesture listener and detector are bound to the new view's context.
                itemTouchHelper.gestureListener = itemTouchHelper.new GestureListener();
                itemTouchHelper.gestureDetector = new GestureDetector2(itemTouchHelper.recyclerView.getContext(), itemTouchHelper.gestureListener);
            }
        }
        // Read after the attach step, so when attaching happened this is the listener created just
        // above.
        ItemTouchHelper.GestureListener gestureListener2 = itemTouchHelper.gestureListener;
        Handler handler = new Handler();
        // The view is dereferenced here whatever the null check above decided, so callers must
        // pass a non-null RecyclerView.
        recyclerView.addOnItemTouchListener(new LongPressTouchListener(gestureListener2, handler, recyclerView, 100L));
    }
}
