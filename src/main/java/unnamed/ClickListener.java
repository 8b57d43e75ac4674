/*
 * Click listener that dispatches on type: 0 toggles a VisitorPanel's lens variant list for the
 * clicked view, and any other value switches the notice filter tab of an
 * InteractionNoticeActivity; target and argument must match the casts of that branch.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

public final class ClickListener implements View.OnClickListener {


    public final int type;
    public final Object target;
    public final Object argument;

    public ClickListener(int type, Object obj, Object arg) {
        this.type = type;
        this.target = obj;
        this.argument = arg;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object arg = this.argument;
        Object receiver = this.target;
        switch (i) {
            case 0:
                VisitorPanel visitorPanel = (VisitorPanel) receiver;
                View clickedView = (View) arg;
                // Throws NullPointerException here if the panel is null, before the static toggle
                // runs.
                visitorPanel.getClass();
                VisitorPanel.toggleLensVariantList(clickedView, true);
                return;
            default:
                InteractionNoticeActivity interactionNoticeActivity = (InteractionNoticeActivity) receiver;
                NoticeResponse.NoticeTab tab = (NoticeResponse.NoticeTab) arg;
                int count = InteractionNoticeActivity.INITIAL_COUNT;
                String key = tab.getKey();
                // A tab with an empty or null key, or the tab already selected, leaves the screen
                // unchanged.
                if (!TextUtils.isEmpty(key) && !key.equals(interactionNoticeActivity.filterType)) {
                    RequestSubscriber loadSubscriber = interactionNoticeActivity.request;
                    // Cancels the request still in flight so its result cannot land in the list
                    // rebuilt for the new tab.
                    if (loadSubscriber != null) {
                        SubscriptionUtils.cancel(loadSubscriber);
                        interactionNoticeActivity.request = null;
                    }
                    interactionNoticeActivity.loading = false;
                    interactionNoticeActivity.refreshLayout.enableRefresh(true);
                    interactionNoticeActivity.refreshLayout.enableLoadMore(true);
                    // requestVersion is incremented and filterType updated before the list is
                    // emptied and loadNotices starts a fresh load.
                    interactionNoticeActivity.requestVersion += 1;
                    interactionNoticeActivity.filterType = key;
                    interactionNoticeActivity.refreshTabs();
                    // Notices, lastId, hasMore and requestedIds are reset and the adapter
                    // notified, so the load that follows starts from an empty list.
                    interactionNoticeActivity.notices.clear();
                    interactionNoticeActivity.lastId = 0;
                    interactionNoticeActivity.hasMore = false;
                    interactionNoticeActivity.requestedIds.clear();
                    interactionNoticeActivity.adapter.notifyDataSetChanged();
                    interactionNoticeActivity.loadNotices();
                    return;
                }
                return;
        }
    }
}
