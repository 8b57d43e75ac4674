/*
 * Kotlin Function1 callback whose kind picks one of six handlers, each casting target and value to
 * its own types: showing a message, handling an expert list load failure with timed retries,
 * toggling a praise on a feed item in a fragment or an activity, calling a factory, and running a
 * record statement on a database connection. Every branch but the last two returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.os.Handler;
import android.view.View;

import com.peltavan.android.full.user.conversation.data.UserCallRecordDao_Impl;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UiCallbackDispatcher implements Function1 {
    public final int kind;
    public final Object target;

    public UiCallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                MessageFragment messageFragment = (MessageFragment) target;
                String it = (String) value;
                messageFragment.showMsg(it);
                return Unit.INSTANCE;
            // Load failure for the expert list: it turns off nested scrolling, posts
            // ExpertListRunnable to the root view, cancels any pending retry and shows the failure
            // in the status view.
            case 1:
                ExpertListFragment expertListFragment = (ExpertListFragment) target;
                String it2 = (String) value;
                expertListFragment.noMoreData = false;
                SmartRefreshApi smartRefreshApi = expertListFragment.refreshLayout;
                if (smartRefreshApi != null) {
                    smartRefreshApi.setEnableNestedScrolling(false);
                    ((SmartRefreshLayout) smartRefreshApi).e(false);
                }
                View view = expertListFragment.rootView;
                if (view != null) {
                    view.post(new ExpertListRunnable(expertListFragment));
                }
                Handler handler = expertListFragment.mainHandler;
                ExpertListRetryRunnable retryRunnable = expertListFragment.refreshTask;
                // removeCallbacks clears every pending refreshTask, so at most one is pending
                // after the new one is posted below.
                handler.removeCallbacks(retryRunnable);
                expertListFragment.noMoreData = false;
                SmartRefreshApi smartRefreshApi2 = expertListFragment.refreshLayout;
                if (smartRefreshApi2 != null) {
                    smartRefreshApi2.setEnableNestedScrolling(false);
                    ((SmartRefreshLayout) smartRefreshApi2).e(false);
                }
                MultipleStatusView multipleStatusView = expertListFragment.statusView;
                // Without a status view nothing is shown and no retry is scheduled.
                if (multipleStatusView != null) {
                    if (multipleStatusView.getVisibility() == 8) {
                        multipleStatusView.setVisibility(0);
                    }
                    multipleStatusView.setOnRetryClickListener(expertListFragment);
                    // With pageNumber 0 or 1 the auto-retry text shows and refreshTask runs in
                    // 3000 ms after the increment; at 2 or more the empty tip shows with no retry.
                    // Starting from 0, two failures schedule retries and the third does not.
                    String string = expertListFragment.getString(expertListFragment.pageNumber < 2
                            ? com.peltavan.android.full.user.R.string.net_error_auto_retry
                            : com.peltavan.android.full.user.R.string.net_empty_tip_2);
                    multipleStatusView.showLoadFail(it2, string);
                    if (expertListFragment.pageNumber < 2) {
                        expertListFragment.pageNumber++;
                        handler.postDelayed(retryRunnable, 3000L);
                    }
                }
                return Unit.INSTANCE;
            // value is an array of the ItemUpdate and the item's index in the adapter's data.
            case 2:
                ListenerDetailFragment listenerDetailFragment = (ListenerDetailFragment) target;
                Object[] args = (Object[]) value;
                Object firstArg = args[0];
                ItemUpdate update = (ItemUpdate) firstArg;
                Object secondArg = args[1];
                int position = (Integer) secondArg;
                CommunityFeedAdapter communityFeedAdapter = listenerDetailFragment.wbAdapter;
                // Out-of-range indexes and items that are not CommunityPost are ignored.
                if (communityFeedAdapter != null && position >= 0 && position < communityFeedAdapter.getItemCount()) {
                    Object item = communityFeedAdapter.data.get(position);
                    CommunityPost communityPost = item instanceof CommunityPost ? (CommunityPost) item : null;
                    if (communityPost != null) {
                        communityPost.setPraiseCount(update.getStats().getPraiseCount());
                        communityPost.setPraiseCountList(update.getStats().getPraiseList());
                        // Copies the praise count and list from the update and flips isZan; any
                        // non-zero value becomes 0 and 0 becomes 1.
                        communityPost.setIsZan(communityPost.getIsZan() != 0 ? 0 : 1);
                        // The adapter position is one past the data index when the adapter has a
                        // header.
                        communityFeedAdapter.notifyItemChanged(position + (communityFeedAdapter.hasHeader() ? 1 : 0));
                    }
                }
                return Unit.INSTANCE;
            // Same praise toggle as kind 2, for the activity's adapter; a null adapter returns
            // early.
            case 3:
                NormalUserDetailActivity activity = (NormalUserDetailActivity) target;
                Object[] args2 = (Object[]) value;
                int defaultIndex = NormalUserDetailActivity.defaultIndex;
                Object firstArg2 = args2[0];
                ItemUpdate update2 = (ItemUpdate) firstArg2;
                Object secondArg2 = args2[1];
                int position2 = (Integer) secondArg2;
                CommunityFeedAdapter communityFeedAdapter2 = activity.adapter;
                if (communityFeedAdapter2 == null) {
                    return Unit.INSTANCE;
                }
                if (position2 >= 0 && position2 < communityFeedAdapter2.getItemCount()) {
                    Object item2 = communityFeedAdapter2.data.get(position2);
                    CommunityPost communityPost2 = item2 instanceof CommunityPost ? (CommunityPost) item2 : null;
                    if (communityPost2 == null) {
                        return Unit.INSTANCE;
                    }
                    communityPost2.setPraiseCount(update2.getStats().getPraiseCount());
                    communityPost2.setPraiseCountList(update2.getStats().getPraiseList());
                    communityPost2.setIsZan(communityPost2.getIsZan() != 0 ? 0 : 1);
                    communityFeedAdapter2.notifyItemChanged(position2 + (communityFeedAdapter2.hasHeader() ? 1 : 0));
                }
                return Unit.INSTANCE;
            // The value is ignored; the result is whatever the factory returns, cast to
            // FactoryProduct.
            case 4:
                Function0 factory = (Function0) target;
                ArgHolder argHolder = (ArgHolder) value;
                return (FactoryProduct) factory.invoke();
            // target is the record id and value the DbConnection; the statement's result is
            // returned as is.
            default:
                String recordId = (String) target;
                return UserCallRecordDao_Impl.runRecordStatement((DbConnection) value, recordId);
        }
    }
}
