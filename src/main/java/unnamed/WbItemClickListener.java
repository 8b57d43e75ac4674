/*
 * Item click handler for the comment list: it looks up the Reply at the clicked position and opens
 * the detail activity's pop-up menu for it, anchored on the clicked view, with the id of the
 * current wbInfo.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

public final class WbItemClickListener implements BaseCommonAdapter.OnItemClickListener {
    public final WbDetailActivity activity;
    public final CommentAdapter adapter;

    public WbItemClickListener(WbDetailActivity activity, CommentAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(View view, int position) {
        Reply entity = (Reply) this.adapter.getItem(position);
        // A position that has no item is ignored.
        if (entity == null) {
            return;
        }
        WbDetailActivity activity = this.activity;
        WbDetailActivity.showPopMenu(activity, view, activity.wbInfo.getId(), entity);
    }
}
