/*
 * Drag callback for a RecyclerView's item touch helper. It decides which movement directions rows
 * may use from the layout manager type. It also puts a row's view back in its resting state when
 * the touch interaction ends. The constructor keeps the adapter, the recycler view and the backing
 * list it is given.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;

import java.util.List;
import java.util.WeakHashMap;

public final class DragCallback extends ItemTouchHelper.ItemTouchCallback {
    public final List list;
    public final RecyclerView.h adapter;
    public final RecyclerView recyclerView;

    public DragCallback(
        final RecyclerView.h adapter,
        final RecyclerView recyclerView, final List list) {
        this.list = list;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.defaultDragDirection = -1;
    }

    @Override
    public final void clearView(final RecyclerView.ViewHolder viewHolder) {
        final View itemView = viewHolder.itemView;
        // The elevation saved in this view tag is restored only when it is a Float. The tag is
        // then cleared so a stale value is not reapplied on a later interaction.
        final Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            final float floatValue = (float) tag;
            final WeakHashMap<View, ViewPropertyValue> viewPropertyValues = ViewCompat.viewPropertyValues;
            itemView.setElevation((float) floatValue);
        }
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
        // Zeroing both translations puts the row back at its laid-out position after being
        // dragged.
        itemView.setTranslationX(0.0f);
        itemView.setTranslationY(0.0f);
        viewHolder.itemView.setBackgroundColor(Color.BLUE);
    }

    @Override
    public final int getMovementFlags(final RecyclerView recyclerView) {
        int n = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            n = 15;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            n = 3;
        }
        // The same bits are placed in the low half and shifted into the upper half. Example: a
        // grid gives 15 | 15 << 16 = 983055. A linear list gives 3 | 3 << 16 = 196611. Any other
        // layout manager, or none, gives 0, meaning no movement. GridLayoutManager is tested first
        // because it is itself a LinearLayoutManager.
        return n | n << 16;
    }
}
