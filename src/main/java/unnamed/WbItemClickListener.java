package unnamed;

import android.view.View;

import com.peltavan.android.full.user.publics.base.BaseListAdapter;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

public final class WbItemClickListener implements BaseListAdapter.OnItemClickListener {
    public final WbDetailActivity activity;
    public final CommentAdapter adapter;

    public WbItemClickListener(WbDetailActivity activity, CommentAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(int position, View view) {
        Item entity = (Item) this.adapter.getItem(position);
        // Positions with no item are ignored.
        if (entity == null) {
            return;
        }
        WbDetailActivity activity = this.activity;
        // The popup menu receives the id from wbInfo along with the clicked entity.
        WbDetailActivity.showPopMenu(activity, view, activity.wbInfo.getId(), entity);
    }
}
