/*
 * Adds topSpacing above each item whose section index, as reported by the fragment's adapter,
 * differs from that of the item before it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionHeaderItemDecoration extends RecyclerView.ItemDecoration {
    public final ListenerDetailFragment fragment;
    public final int topSpacing;

    public SectionHeaderItemDecoration(ListenerDetailFragment listenerDetailFragment, int i) {
        this.fragment = listenerDetailFragment;
        this.topSpacing = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ExpertSectionController expertSectionController;
        int position = parent.getChildAdapterPosition(view);
        // Position 0 has no item above, and NO_POSITION (-1) is also below 1; RecyclerView zeroes
        // outRect before calling, so any early return adds no offset.
        if (position <= 0 || (expertSectionController = this.fragment.adapter) == null) {
            return;
        }
        // Adds spacing above the first item of each new section.
        int c = expertSectionController.getSectionIndex(position);
        int c2 = expertSectionController.getSectionIndex(position - 1);
        // A negative section index on either side also skips the spacing; items at 3 and 4 in
        // sections 0 and 1 give item 4 the spacing.
        if (c == c2 || c < 0 || c2 < 0) {
            return;
        }
        outRect.top = this.topSpacing;
    }
}
