/*
 * Kotlin Function1 callback with six roles picked by kind, each casting target and value to its
 * own types: finishing a home list load, reporting failure as false, loading an avatar, testing
 * collection membership, applying a segment a filter accepts, and updating an expert level. Every
 * branch returns Unit except kind 3, which returns a Boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.view.View;
import android.widget.ImageView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

public final class TaskDispatcher implements Function1 {
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Runs when more home items arrive: it ends loading, re-enables nested scrolling and
            // load-more, appends the items and shows the title only when the list is non-empty.
            case 0:
                HomeFragment homeFragment = (HomeFragment) target;
                List finallyData = (List) value;
                View view = homeFragment.rootView;
                if (view != null) {
                    view.post(new LoadMoreRunnable(homeFragment));
                }
                homeFragment.unusedCount = 0;
                // Cancels a pending refreshRunnable so it does not fire after data has arrived.
                homeFragment.handler.removeCallbacks(homeFragment.refreshRunnable);
                homeFragment.keepLoading = false;
                homeFragment.keepLoading = false;
                SmartRefreshApi smartRefreshApi = homeFragment.refreshLayout;
                if (smartRefreshApi != null) {
                    smartRefreshApi.setEnableNestedScrolling(true);
                    ((SmartRefreshLayout) smartRefreshApi).e(true);
                }
                SmartRefreshApi smartRefreshApi2 = homeFragment.refreshLayout;
                if (smartRefreshApi2 != null) {
                    smartRefreshApi2.setEnableLoadMore(true);
                }
                // A null list still resets loading state but adds nothing.
                if (finallyData != null) {
                    HomeWbAdapter homeWbAdapter = homeFragment.listAdapter;
                    if (homeWbAdapter != null) {
                        homeWbAdapter.addAll((Collection) finallyData);
                    }
                }
                View view2 = homeFragment.wbTitle;
                if (view2 != null) {
                    HomeWbAdapter homeWbAdapter2 = homeFragment.listAdapter;
                    // 0 and 8 are View.VISIBLE and View.GONE; a missing adapter counts as zero
                    // items, which hides the title.
                    view2.setVisibility((homeWbAdapter2 != null ? homeWbAdapter2.getItemCount() : 0) > 0 ? 0 : 8);
                }
                return Unit.INSTANCE;
            case 1:
                Function1 function1 = (Function1) target;
                Throwable error = (Throwable) value;
                // The error is ignored; a null callback makes this a no-op.
                if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 2:
                BaseFriendEntity baseFriendEntity = (BaseFriendEntity) target;
                ImageView it = (ImageView) value;
                FriendsAdapter.loadAvatar(it, baseFriendEntity.getAvatarUrl());
                return Unit.INSTANCE;
            case 3:
                // Predicate use: true when the target collection contains the value.
                return Boolean.valueOf(((Collection) target).contains(value));
            case 4:
                FilterPolicy filterPolicy = (FilterPolicy) target;
                ResolvedSegment resolvedSegment = (ResolvedSegment) value;
                if (filterPolicy.accepts(resolvedSegment.key)) {
                    resolvedSegment.apply();
                }
                return Unit.INSTANCE;
            default:
                ExpertBlackDialogController controller = (ExpertBlackDialogController) target;
                Integer level = (Integer) value;
                // A null level leaves both the badge and the expert untouched.
                if (level == null) {
                    return Unit.INSTANCE;
                }
                ImageView imageView = controller.closeIconView;
                if (imageView != null) {
                    BadgeUtils.setBadge(imageView, level);
                }
                Expert expert = controller.currentUser;
                if (expert != null) {
                    expert.setLevel(level);
                }
                return Unit.INSTANCE;
        }
    }
}
