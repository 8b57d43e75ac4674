package unnamed;

import android.view.View;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * A long press on a comment opens its menu: reply, copy, report, and delete for one's own.
 */
public final class CommentLongClickListener implements BaseCommonAdapter.OnLongClickListener {
    public final WbDetailActivity activity;
    public final CommentAdapter adapter;

    public CommentLongClickListener(WbDetailActivity activity, CommentAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view, int position) {
        Object item = adapter.getItem(position);
        if (!(item instanceof Reply) || activity.wbInfo == null) {
            return false;
        }
        WbDetailActivity.showPopMenu(activity, view, activity.wbInfo.getId(), (Reply) item);
        return true;
    }
}
