package unnamed;

import android.view.View;

import com.peltavan.android.full.user.home.ui.activity.PsychologicalArticleListActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;

/**
 * A tap on a sort tab selects it and reloads the list from its first page.
 */
public final class SortItemClickListener implements BaseCommonAdapter.OnItemClickListener {
    public final PsychologicalArticleListActivity activity;
    public final int count;

    public SortItemClickListener(PsychologicalArticleListActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public final void onItemClick(View view, int position) {
        SortTypeAdapter sortAdapter = activity.sortAdapter;
        // A stale position after the tabs changed is ignored.
        if (sortAdapter == null || position < 0 || position >= sortAdapter.getDataList().size()) {
            return;
        }
        SortTypeItem item = (SortTypeItem) sortAdapter.getDataList().get(position);
        if (item == null || item == sortAdapter.selected) {
            return;
        }
        sortAdapter.setSelectedItem(item);
        activity.getFirstData();
    }
}
