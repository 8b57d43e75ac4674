/*
 * Lets the user reorder tabs by dragging them in a RecyclerView owned by a SortablePanel. While an
 * item is dragged it is dimmed to 0.7 alpha and grown to 1.1 scale, and each move swaps entries
 * step by step in the tab adapter's list, the owner's list and, when syncPager is set, the pages
 * list, so all three keep the same order. On release clearView restores the item and moves the
 * pager to the selected tab. The panel's canScaleUp and canScaleDown flags alternate, so each grow
 * is paired with exactly one shrink.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

public final class DragSwipeCallback extends ItemTouchHelper.Callback {
    public final SortablePanel panel;
    /**
     * The last grow animation started in onChildDraw, kept so clearView can end it before
     * shrinking.
     */
    private AnimatorSet growAnimator;

    public DragSwipeCallback(SortablePanel sortablePanel) {
        this.panel = sortablePanel;
        a = -1;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setAlpha(1.0f);
        SortablePanel sortablePanel = this.panel;
        // The shrink runs only after the grow animation has ended; that then re-enables the next
        // grow. A grow still running is finished first.
        if (growAnimator != null && growAnimator.isStarted()) {
            // Ending a running grow fires its end listener at once, which sets canScaleDown, so
            // the shrink below still runs even after a very quick release.
            growAnimator.end();
        }
        if (sortablePanel.canScaleDown) {
            sortablePanel.canScaleDown = false;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", new float[]{1.1f, 1.0f}), ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", new float[]{1.1f, 1.0f}));
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(50L);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    // Re-arms the grow so the next drag can scale the item up again.
                    DragSwipeCallback.this.panel.canScaleUp = true;
                }
            });
        }
        super.clearView(recyclerView, viewHolder);
        // Redraws the dropped item at its new position after the drag decorations are cleared.
        sortablePanel.tabAdapter.notifyItemChanged(viewHolder.getAbsoluteAdapterPosition());
        if (sortablePanel.syncPager) {
            int selectedPosition = sortablePanel.tabAdapter.selectedPosition();
            int currentItem = sortablePanel.pager.getCurrentItem();
            // A selectedPosition of -1 means nothing is selected, so the pager is left alone; for
            // example, if the selected tab was dragged from 0 to 2 while the pager still shows 0,
            // the pager is reset and jumps to 2.
            if (currentItem != selectedPosition && selectedPosition != -1) {
                // Detaching and reattaching the adapter makes the pager rebuild its pages in the
                // swapped order before the jump, which is made without animation.
                if (sortablePanel.pager.getAdapter() != null) {
                    sortablePanel.pager.setAdapter(null);
                    sortablePanel.pager.setAdapter(sortablePanel.pagerAdapter);
                }
                sortablePanel.pager.setCurrentItem(selectedPosition, false);
            }
        }
        // getClass() only throws NullPointerException when callback is null; nothing else is done
        // with it.
        sortablePanel.owner.callback.getClass();
    }

    @Override
    public final int d(RecyclerView.ViewHolder viewHolder) {
        // The dimming is undone in clearView, which sets alpha back to 1.0.
        viewHolder.itemView.setAlpha(0.7f);
        // drag up/down (12) in the idle and drag states, no swipe
        return 0 | 0xc | 0 << 8 | 12 << 16;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        SortablePanel sortablePanel = this.panel;
        // onChildDraw runs on every frame of a drag, so the flag makes the grow start only once
        // per drag.
        if (sortablePanel.canScaleUp) {
            sortablePanel.canScaleUp = false;
            AnimatorSet animatorSet = new AnimatorSet();
            growAnimator = animatorSet;
            animatorSet.playTogether(ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", new float[]{1.0f, 1.1f}), ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", new float[]{1.0f, 1.1f}));
            animatorSet.setDuration(50L);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    DragSwipeCallback.this.panel.canScaleDown = true;
                }
            });
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, i, z);
    }

    @Override
    public final boolean i(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int absoluteAdapterPosition;
        int absoluteAdapterPosition2;
        try {
            absoluteAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
            absoluteAdapterPosition2 = target.getAbsoluteAdapterPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        SortablePanel sortablePanel = this.panel;
        try {
            // Adjacent swaps carry the dragged item one slot at a time and keep the others in
            // order; for example, moving from 1 to 3 in [A,B,C,D] swaps (1,2) then (2,3), giving
            // [A,C,D,B].
            if (absoluteAdapterPosition < absoluteAdapterPosition2) {
                int i = absoluteAdapterPosition;
                while (i < absoluteAdapterPosition2) {
                    Collections.swap(sortablePanel.tabAdapter.items, i, i + 1);
                    // The owner's list and the pages list must be the same length and order as the
                    // adapter's list, or the swaps put them out of step or throw.
                    Collections.swap(sortablePanel.owner.getItems(), i, i + 1);
                    if (sortablePanel.syncPager) {
                        Collections.swap(sortablePanel.pages, i, i + 1);
                    }
                    i++;
                }
            } else {
                for (int i2 = absoluteAdapterPosition; i2 > absoluteAdapterPosition2; i2--) {
                    Collections.swap(sortablePanel.tabAdapter.items, i2, i2 - 1);
                    Collections.swap(sortablePanel.owner.getItems(), i2, i2 - 1);
                    if (sortablePanel.syncPager) {
                        Collections.swap(sortablePanel.pages, i2, i2 - 1);
                    }
                }
            }
            sortablePanel.tabAdapter.notifyItemMoved(absoluteAdapterPosition, absoluteAdapterPosition2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true on every path, including after a failed swap.
        return true;
    }

    @Override
    public final void j(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public final void k(RecyclerView.ViewHolder viewHolder) {
    }
}
