/*
 * Adds topSpacing above an item when its getItemExtra group differs from the item before it and
 * both groups are non-negative. With groups 0, 0, 1, only the third item gets the gap. The first
 * item and views with no adapter position are never offset, and nothing happens while the fragment
 * has no adapter.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionItemDecoration extends RecyclerView.ItemDecoration {
    public final ExpertDetailFragment owner;
    public final int topSpacing;

    public SectionItemDecoration(ExpertDetailFragment expertDetailFragment, int i) {
        this.owner = expertDetailFragment;
        this.topSpacing = i;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition > 0) {
            ExpertDetailAdapter expertDetailAdapter = this.owner.detailAdapter;
            if (expertDetailAdapter == null) {
                return;
            }
            int itemExtra = expertDetailAdapter.getItemExtra(childAdapterPosition);
            int itemExtra2 = expertDetailAdapter.getItemExtra(childAdapterPosition - 1);
            if (itemExtra != itemExtra2 && itemExtra >= 0 && itemExtra2 >= 0) {
                outRect.top = this.topSpacing;
            }
        }
    }
}
