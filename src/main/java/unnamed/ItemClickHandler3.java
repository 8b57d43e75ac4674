/*
 * Item-click handler for the sort-type list. It marks the tapped sort type as selected in the
 * adapter and then calls the question list fragment's getFirstData.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.publics.base.BaseListAdapter;

import java.util.List;

/**
 * item点击事件
 */
public final class ItemClickHandler3 implements BaseListAdapter.OnItemClickListener {
    public final SortTypeAdapter sortTypeAdapter;
    public final QuestionListFragment fragment;

    public ItemClickHandler3(SortTypeAdapter sortTypeAdapter, QuestionListFragment questionListFragment) {
        this.sortTypeAdapter = sortTypeAdapter;
        this.fragment = questionListFragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        List<SortTypeItem> dataList = this.sortTypeAdapter.getDataList();
        // Clicks are ignored when the adapter's list is null or empty or the position is past its
        // end. Clicks on a null item are also ignored.
        if (dataList != null && position < dataList.size() && !dataList.isEmpty()) {
            SortTypeItem item = dataList.get(position);
            if (item != null) {
                // The selection is updated before getFirstData runs.
                this.sortTypeAdapter.setSelectedItem(item);
                this.fragment.getFirstData();
            }
        }
    }
}
