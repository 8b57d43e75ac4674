/*
 * Click handler that smooth-scrolls the activity's list to its last item. It does nothing when the
 * recycler view or adapter is null.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordDetailActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

public final class ScrollToLastClickListener implements View.OnClickListener {
    public final ExpertCallRecordDetailActivity activity;

    public ScrollToLastClickListener(ExpertCallRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseWithListViewActivity listActivity = this.activity;
        if (listActivity.recyclerView != null) {
            com.chad.library.adapter.base.BaseQuickAdapter simpleAdapter = listActivity.simpleAdapter;
            if (simpleAdapter != null) {
                // An empty adapter gives -1 here, and the check below skips the scroll in that
                // case.
                int lastIndex = simpleAdapter.getItemCount() - 1;
                if (lastIndex >= 0) {
                    listActivity.recyclerView.smoothScrollToPosition(lastIndex);
                }
            }
        }
    }
}
