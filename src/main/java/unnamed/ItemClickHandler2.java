/*
 * Reacts to a tap in the sort-type list. It looks up the tapped entry in the adapter's data, marks
 * it as the adapter's selected item, and then calls getFirstData on the expert list fragment.
 */
package unnamed;

import android.view.View;

import java.util.List;

/** Handles item click on sort type list */
public final class ItemClickHandler2 
        implements com.peltavan.android.full.user.publics.base.BaseRecyclerAdapter.OnItemClickListener {
    public final ExpertListFragment listHandler;
    public final SortTypeAdapter presenter;

    public ItemClickHandler2(SortTypeAdapter presenterInst, 
                    ExpertListFragment listHandlerInst) {
        this.listHandler = listHandlerInst;
        this.presenter = presenterInst;
    }

    @Override
    public final void onItemClick(final View itemView, final int position) {
        final SortTypeAdapter adapterPresenter = this.presenter;
        List<SortTypeItem> dataList = adapterPresenter.getDataList();
        // A null or empty list, or a position at or past its end, ends the click with no change.
        if (dataList == null || position >= dataList.size() || 
            dataList.isEmpty()) {
            return;
        }

        SortTypeItem typeItem = dataList.get(position);
        // A null entry is ignored, so neither selection nor reload happens.
        if (typeItem != null) {
            adapterPresenter.setSelectedItem(typeItem);
            ExpertListFragment fragInstance = listHandler;
            fragInstance.getFirstData();
        }
    }
}
