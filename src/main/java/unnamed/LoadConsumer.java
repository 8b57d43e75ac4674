/*
 * Handles the first-page response of the interaction-notice list and holds helpers that
 * LoadMoreConsumer also uses. accept replaces the list, then apply copies the page's paging fields
 * and passes its tabs to bindTabs. bindTabs builds the tab strip once and refreshes the badges on
 * every page. switchTab, wired to each tab's click, cancels any request in flight, clears the list
 * and cursor, and calls loadNotices for the new filter. All of them write the activity's public
 * fields and touch its views and adapter directly.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The first page of interaction notices came: it replaces the list, sets the tabs, their badges and
 * the paging cursor, and marks what is shown as read.
 */
public final class LoadConsumer implements Consumer<NoticeResponse> {
    public final InteractionNoticeActivity activity;
    public final int kind;

    public LoadConsumer(InteractionNoticeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(NoticeResponse response) {
        // Cleared first so a new load can start even when the response carries no page.
        activity.loading = false;
        activity.refreshLayout.finishRefresh(true);
        NoticeResponse.NoticePage page = response == null ? null : response.getData();
        // The list is emptied even when the page is null, so a response with no data shows the
        // empty state rather than stale rows.
        activity.notices.clear();
        if (page != null) {
            if (page.getList() != null) {
                activity.notices.addAll(page.getList());
            }
            apply(activity, page);
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyState();
        activity.markRead();
    }

    /** The paging state, tabs and badges that a page carries. */
    static void apply(InteractionNoticeActivity activity, NoticeResponse.NoticePage page) {
        activity.hasMore = page.hasMore();
        activity.lastId = page.getNextCursor();
        // Load-more and the no-more-data footer are set together from one flag, e.g. hasMore false
        // gives load-more disabled and noMoreData true.
        activity.refreshLayout.setEnableLoadMore(activity.hasMore);
        activity.refreshLayout.setNoMoreData(!activity.hasMore);
        List<NoticeResponse.NoticeTab> tabs = page.getTabs();
        if (tabs != null) {
            bindTabs(activity, tabs);
        }
    }

    /**
     * The tabs are built once, from the first page that names them; each page then updates their
     * badges. A tap on another tab reloads the list for it.
     */
    static void bindTabs(final InteractionNoticeActivity activity, List<NoticeResponse.NoticeTab> tabs) {
        // An empty tabViews map means the strip was never built. Later pages skip this block and
        // go straight to the badge loop below.
        if (activity.tabViews.isEmpty()) {
            for (final NoticeResponse.NoticeTab tab : tabs) {
                LinearLayout cell = new LinearLayout(activity);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout row = new LinearLayout(activity);
                TextView name = new TextView(activity);
                name.setText(tab.getName());
                name.setPadding(24, 16, 8, 16);
                TextView badge = new TextView(activity);
                badge.setTextColor(Color.WHITE);
                badge.setBackgroundColor(Color.RED);
                badge.setVisibility(View.GONE);
                row.addView(name);
                row.addView(badge);
                View indicator = new View(activity);
                indicator.setBackgroundColor(Color.BLACK);
                cell.addView(row);
                cell.addView(indicator, new LinearLayout.LayoutParams(48, 6));
                cell.setOnClickListener(v -> switchTab(activity, tab.getKey()));
                // Width 0 with weight 1 gives every tab an equal share of the container, e.g.
                // three tabs each take a third.
                activity.tabContainer.addView(cell, new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                // All three maps are keyed by the tab's key, the same string switchTab stores in
                // filterType.
                activity.tabViews.put(tab.getKey(), name);
                activity.tabBadges.put(tab.getKey(), badge);
                activity.tabIndicators.put(tab.getKey(), indicator);
            }
            activity.refreshTabs();
        }
        for (NoticeResponse.NoticeTab tab : tabs) {
            activity.setBadgeCount(tab.getUnread(), tab.getKey());
        }
    }

    static void switchTab(InteractionNoticeActivity activity, String key) {
        // An empty key, or a tap on the tab already selected, returns early, so a repeated tap
        // does not reload the list.
        if (TextUtils.isEmpty(key) || key.equals(activity.filterType)) {
            return;
        }
        // Disposing the pending request stops its consumer from being called, so the old tab's
        // response cannot replace the new tab's list.
        if (activity.request != null) {
            activity.request.dispose();
            activity.request = null;
        }
        activity.loading = false;
        activity.requestVersion++;
        activity.filterType = key;
        activity.refreshTabs();
        activity.notices.clear();
        // The cursor goes back to 0 and paging is turned off before loadNotices, so the new tab
        // does not continue from the old tab's position.
        activity.lastId = 0;
        activity.hasMore = false;
        activity.adapter.notifyDataSetChanged();
        activity.loadNotices();
    }
}
