/*
 * Grid decoration that splits a fixed spacing across columns, so each cell's left and right insets
 * depend on its column; the first row also gets top spacing and every row gets bottom spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            // A removed or animating item can report NO_POSITION, so its layout position is used
            // instead.
            childAdapterPosition = recyclerView.getChildLayoutPosition(view);
        }
        int column = childAdapterPosition % this.spanCount;
        int spacing = this.spacing;
        // Example, 3 spans and spacing 30: column 0 gets 0 left and 20 right, column 1 gets 10 and
        // 10, column 2 gets 20 and 0.
        rect.left = (column * spacing) / this.spanCount;
        rect.right = spacing - ((column + 1) * spacing)
                / this.spanCount;
        if (childAdapterPosition < this.spanCount) {
            rect.top = spacing;
        }
        rect.bottom = spacing;
    }
}
