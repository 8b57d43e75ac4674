package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity;
import com.peltavan.android.full.user.publics.base.BaseListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

/**
 * Shared callback; kind chooses the target type and how the result is applied.
 */
public final class ViewUpdateCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ViewUpdateCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object object) {
        CommunityPost post = null;
        Object result;
        int index;
        CommunityFeedAdapter adapter;
        switch (kind) {
            case 0:
                LoginDialogHelper helper = (LoginDialogHelper) target;
                OrderList.Order wrapper = (OrderList.Order) object;
                ListWrapper listWrapper = helper.listWrapper;
                View view = helper.contentView;
                if (wrapper != null) {
                    result = wrapper.getList();
                } else {
                    result = null;
                }
                // With toggleVisibility off the view always stays hidden and data is only
                // appended; with it on, the view is shown only when the list is non-empty.
                if (!helper.toggleVisibility) {
                    view.setVisibility(View.GONE);
                    if (result != null && !((Collection) result).isEmpty()) {
                        listWrapper.addData((Collection) result);
                    }
                } else if (result != null && !((Collection) result).isEmpty()) {
                    view.setVisibility(View.VISIBLE);
                    listWrapper.addData((Collection) result);
                } else {
                    view.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            // Object is a pair array: element 0 the praise result, element 1 the item position.
            case 1:
                ExpertDetailFragment fragment = (ExpertDetailFragment) target;
                Object[] pair = (Object[]) object;
                PraiseResult praise = (PraiseResult) pair[0];
                Integer pos = (Integer) pair[1];
                adapter = fragment.wbController;
                if (adapter == null) {
                    return Unit.INSTANCE;
                }
                index = pos.intValue();
                // Positions outside the adapter's range are ignored, which covers a list that
                // changed after the request.
                if (index >= 0 && index < adapter.getItemCount()) {
                    Object obj = adapter.items.get(index);
                    if (obj instanceof CommunityPost) {
                        post = (CommunityPost) obj;
                    }
                    if (post != null) {
                        post.setPraiseCount(praise.getData().getCount());
                        post.setPraiseCountList(praise.getData().getList());
                        // Flips the liked flag: any non-zero value becomes 0, and 0 becomes 1.
                        post.setIsZan(post.getIsZan() != 0 ? 0 : 1);
                        // The adapter's item index is shifted by one when a header occupies row 0.
                        adapter.notifyItemChanged(index + (adapter.hasHeader() ? 1 : 0));
                    }
                }
                return Unit.INSTANCE;
            case 2:
                MineConsumerActivity activity = (MineConsumerActivity) target;
                Void outcome = (Void) object;
                int i = MineConsumerActivity.DEFAULT_CODE;
                // UI is skipped once the activity is finishing.
                if (!activity.isFinishing()) {
                    View bindWxView = activity.bindWxView;
                    if (bindWxView != null) {
                        bindWxView.setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;
            // Refresh result: resets paging, cancels any pending refresh, reenables loading, then
            // replaces the list and scrolls to the top.
            default:
                QuestionListFragment fragment2 = (QuestionListFragment) target;
                List fetchedData = (List) object;
                View inflate = fragment2.rootView;
                if (inflate != null) {
                    inflate.post(new NoOpRunnable(fragment2));
                }
                fragment2.listIndex = 0;
                // Removing the pending task keeps it from firing after fresh data has arrived.
                fragment2.handler.removeCallbacks(fragment2.refreshTask);
                fragment2.noMoreData = false;
                fragment2.throttler.getClass();
                SmartRefreshApi smartRefreshApi = fragment2.refreshLayout;
                if (smartRefreshApi != null) {
                    smartRefreshApi.setEnableNestedScrolling(true);
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) smartRefreshApi;
                    smartRefreshLayout.e(true);
                    smartRefreshLayout.f(true);
                }
                // The status view is hidden only when data is non-null and the view is showing; a
                // null result leaves it as is.
                if (fetchedData != null && fragment2.statusView != null && fragment2.statusView.getVisibility() == View.VISIBLE && fragment2.statusView != null) {
                    fragment2.statusView.setVisibility(View.GONE);
                }
                QuestionListAdapter listAdapter = fragment2.publicAdapter;
                if (listAdapter != null) {
                    listAdapter.setItems(fetchedData, true);
                }
                BaseListAdapter baseAdapter = fragment2.publicAdapter;
                if (baseAdapter != null) {
                    baseAdapter.update(fetchedData);
                }
                RecyclerView recyclerView = fragment2.recyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                return Unit.INSTANCE;
        }
    }
}
