package unnamed;

import android.view.View;

import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;
import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;

/**
 * A tap on an entry of the expert search's menu: its keyword goes into the search field and is
 * searched, as a typed search is.
 */
public final class MenuItemClickListener implements BaseCommonAdapter.OnItemClickListener {
    public final SearchExpertListActivity activity;
    /** The lambda's index in the activity, as the activity passes it. */
    public final int index;

    public MenuItemClickListener(SearchExpertListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // A tap that arrives while the menu is being replaced may name a position it no longer has.
        if (position < 0 || position >= activity.mMenuAdapter.getCount()) {
            return;
        }
        ExpertMenuEntity menu = activity.mMenuAdapter.getItem(position);
        activity.mEditText.setText(menu.getKeyword());
        activity.performSearch(true);
    }
}
