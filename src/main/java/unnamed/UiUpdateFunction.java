package unnamed;

import kotlin.Unit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.publics.base.BaseListAdapter;
import com.peltavan.android.full.user.publics.ui.view.viewpage.RollPagerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Applies a value to an owner object, with kind picking the owner type and the action. Kinds 0 and
 * 2 refresh fragment screens from a loaded list; kinds 1 and 3 call setIsGuanzhu(0) on one feed
 * post chosen by position; kind 4 runs a PendingAction and returns its result; any other kind
 * reaches the default branch. Every branch but kind 4 returns Unit.INSTANCE, and a target or value
 * of the wrong type fails its cast with ClassCastException.
 */
public final class UiUpdateFunction implements oc3 {

    public final int kind;
    public final Object target;

    public UiUpdateFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        Object owner = this.target;
        CommunityPost post;
        switch (i) {
            case 0:
                ExpertDetailFragment expertDetailFragment = (ExpertDetailFragment) owner;
                List list = (List) value;
                // Runs before the liveness check, so it happens even when the activity is gone.
                expertDetailFragment.initDetailSection();
                if (expertDetailFragment.isActivityAlive()) {
                    if (list != null && !list.isEmpty()) {
                        BannerAdapter bannerAdapter = expertDetailFragment.rollPagerAdapter;
                        // The placeholder is removed only above ten items: eleven photos remove
                        // it, ten keep it.
                        if (bannerAdapter != null && list.size() > 10 && expertDetailFragment.rollPagerView != null) {
                            RollPagerView rollPagerView = expertDetailFragment.rollPagerView;
                            View view = rollPagerView.placeholderView;
                            if (view != null) {
                                rollPagerView.removeView(view);
                            }
                        }
                        TextView textView = expertDetailFragment.photoCountText;
                        if (textView != null) {
                            textView.setText(expertDetailFragment.getString(R.string.expert_detail_photo_count, Integer.valueOf(list.size())));
                        }
                        View view2 = expertDetailFragment.rollPagerView;
                        if (view2 != null) {
                            // 0 is View.VISIBLE, and 8 below is View.GONE.
                            view2.setVisibility(0);
                        }
                        TextView textView2 = expertDetailFragment.photoCountText;
                        if (textView2 != null) {
                            textView2.setVisibility(0);
                        }
                        if (bannerAdapter != null) {
                            bannerAdapter.setData(list);
                        }
                        View view3 = expertDetailFragment.detailEmptyLayout;
                        if (view3 != null) {
                            view3.setVisibility(8);
                        }
                    } else {
                        View view4 = expertDetailFragment.rollPagerView;
                        if (view4 != null) {
                            view4.setVisibility(8);
                        }
                        TextView textView3 = expertDetailFragment.photoCountText;
                        if (textView3 != null) {
                            textView3.setVisibility(8);
                        }
                        View detailView = expertDetailFragment.detailText;
                        // The empty layout appears only when the detail text is already GONE, so
                        // it shows when both sections have nothing.
                        if (detailView != null && detailView.getVisibility() == 8) {
                            View view5 = expertDetailFragment.detailEmptyLayout;
                            if (view5 != null) {
                                view5.setVisibility(0);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ListenerDetailFragment listenerDetailFragment = (ListenerDetailFragment) owner;
                ((Integer) value).getClass();
                // The cast and getClass() above throw for a non-Integer or null position.
                int intValue = ((Integer) value).intValue();
                CommunityFeedAdapter communityFeedAdapter = listenerDetailFragment.wbAdapter;
                // Out-of-range positions, a missing adapter or a non-CommunityPost item leave the
                // list untouched.
                if (communityFeedAdapter != null && intValue >= 0 && intValue < communityFeedAdapter.getItemCount()) {
                    Object item = communityFeedAdapter.data.get(intValue);
                    post = null;
                    if (item instanceof CommunityPost) {
                        post = (CommunityPost) item;
                    }
                    if (post != null) {
                        post.setIsGuanzhu(0);
                        // With a header row the adapter position shifts by one: data index 2
                        // notifies item 3.
                        communityFeedAdapter.notifyItemChanged(communityFeedAdapter.hasHeader() ? intValue + 1 : intValue);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ListenerListFragment listenerListFragment = (ListenerListFragment) owner;
                List<ExpertProfile> list2 = (List) value;
                View view6 = listenerListFragment.rootView;
                if (view6 != null) {
                    // View.post queues the runnable to run later on the view's UI thread, after
                    // this call finishes.
                    view6.post(new EmptyRunnable(listenerListFragment));
                }
                // Resets paging state and removes any pending refreshTask posts from the handler.
                listenerListFragment.unusedIndex = 0;
                listenerListFragment.handler.removeCallbacks(listenerListFragment.refreshTask);
                listenerListFragment.isRefreshEnabled = false;
                // getClass() throws NullPointerException if listenerState is null.
                listenerListFragment.listenerState.getClass();
                SmartRefreshApi smartRefreshApi = listenerListFragment.refreshLayout;
                if (smartRefreshApi != null) {
                    smartRefreshApi.setEnableNestedScrolling(true);
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) smartRefreshApi;
                    smartRefreshLayout.e(true);
                    smartRefreshLayout.f(true);
                }
                // The status view is hidden only for a non-empty list, and only if it is currently
                // visible.
                if (list2 != null && !list2.isEmpty()) {
                    View view7 = listenerListFragment.statusView;
                    if (view7 != null && view7.getVisibility() == 0) {
                        View view8 = listenerListFragment.statusView;
                        if (view8 != null) {
                            view8.setVisibility(8);
                        }
                    }
                }
                BaseListAdapter baseListAdapter = listenerListFragment.listenerAdapter;
                if (baseListAdapter != null) {
                    // Receives the list even when it is null or empty.
                    baseListAdapter.update(list2);
                }
                View view9 = listenerListFragment.headerLayout;
                if (view9 != null) {
                    // Clears any header offset and shows it; the list is then scrolled back to the
                    // top.
                    view9.setTranslationY(0.0f);
                    view9.setVisibility(0);
                }
                RecyclerView recyclerView = listenerListFragment.publicRecyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                return Unit.INSTANCE;
            case 3:
                NormalUserDetailActivity normalUserDetailActivity = (NormalUserDetailActivity) owner;
                Integer position = (Integer) value;
                CommunityFeedAdapter communityFeedAdapter2 = normalUserDetailActivity.adapter;
                // Same update as kind 1, but each failed check returns at once.
                if (communityFeedAdapter2 == null) {
                    return Unit.INSTANCE;
                }
                int itemCount = communityFeedAdapter2.getItemCount();
                position.getClass();
                int intValue2 = position.intValue();
                if (intValue2 < 0 || intValue2 >= itemCount) {
                    return Unit.INSTANCE;
                }
                Object feedItem = communityFeedAdapter2.data.get(intValue2);
                post = null;
                if (feedItem instanceof CommunityPost) {
                    post = (CommunityPost) feedItem;
                }
                if (post == null) {
                    return Unit.INSTANCE;
                }
                post.setIsGuanzhu(0);
                // Header shift as in kind 1.
                communityFeedAdapter2.notifyItemChanged(communityFeedAdapter2.hasHeader() ? intValue2 + 1 : intValue2);
                return Unit.INSTANCE;
            case 4:
                PendingAction pendingAction = (PendingAction) owner;
                // Throws NullPointerException for a null value before running the action.
                value.getClass();
                // Returns whatever the action returns, not necessarily Unit.INSTANCE.
                return pendingAction.invoke();
            default:
                // Every kind other than 0 to 4 lands here, so value and target must have these
                // types.
                tw5.a.w((tw5.a) value, (tw5) owner, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
