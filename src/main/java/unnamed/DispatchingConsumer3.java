/*
 * Routes each accept call to one of several callbacks chosen by classId, casting target to the
 * type that branch expects. The branches post error messages to view-model live data, post null to
 * an article list, clear a loader's loading flag, or refresh InteractionNoticeActivity from a
 * notice page. The same object also acts as a factory: create builds an EnumMap for the Type held
 * in target.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;

public final class DispatchingConsumer3 implements Consumer2, InstanceFactory {
    /**
     * Selects the branch in accept. The values 1, 3, 4 and 5 have their own cases, and every other
     * value, 0 and 2 included, takes the default error branch.
     */
    public final int classId;
    public final Object target;

    public DispatchingConsumer3(Object object, int n) {
        this.classId = n;
        this.target = object;
    }

    @Override
    public void accept(Object object) {
        int n = this.classId;
        Object object2 = this.target;
        switch (n) {
            // The argument is cast to Throwable, and the view model's wording of it is posted to
            // messageLive.
            default: {
                RequestViewModel requestViewModel = (RequestViewModel)object2;
                String string = requestViewModel.getErrorMessage((Throwable)object);
                requestViewModel.messageLive.postValue(string);
                return;
            }
            // Ignores the argument and posts null to articlesLiveData.
            case 5: {
                ((ListViewModel)object2).articlesLiveData.postValue(null);
                return;
            }
            case 4: {
                ContentViewModel contentViewModel = (ContentViewModel)object2;
                SingleLiveEvent singleLiveEvent = contentViewModel.hintLiveData;
                singleLiveEvent.postValue(contentViewModel.toErrorMessage((Throwable)object));
                return;
            }
            case 3: {
                InteractionNoticeActivity interactionNoticeActivity = (InteractionNoticeActivity)object2;
                BaseResponse response = (NoticeResponse)object;
                ArrayList notices = interactionNoticeActivity.notices;
                ArrayList tabs = interactionNoticeActivity.pendingNotices;
                NoticeResponse.NoticePage page = null;
                // The loading flag and the refresh spinner are reset before the response is
                // inspected, so both end even when the page is null.
                interactionNoticeActivity.loading = false;
                interactionNoticeActivity.refreshLayout.finishRefresh(true);
                if (response != null) {
                    page = (NoticeResponse.NoticePage)response.getData();
                }
                // A null response or null data leaves the tabs and the list as they were and only
                // updates the empty view.
                if (page == null) {
                    interactionNoticeActivity.updateEmptyState();
                    return;
                }
                // Tabs are rebuilt only when the page carries a non-empty tab list. Otherwise the
                // existing tab views and filter stay.
                if (page.getTabs() != null && !page.getTabs().isEmpty()) {
                    tabs.clear();
                    tabs.addAll(page.getTabs());
                    // Fall back to the first tab when the current filter is no longer offered
                    boolean found = false;
                    for (Object item : tabs) {
                        if (((NoticeResponse.NoticeTab)item).getKey().equals(interactionNoticeActivity.filterType)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found && !tabs.isEmpty()) {
                        interactionNoticeActivity.filterType = ((NoticeResponse.NoticeTab)tabs.get(0)).getKey();
                    }
                    // The old views and all three key-indexed maps are cleared together, so no map
                    // entry points at a removed view.
                    interactionNoticeActivity.tabContainer.removeAllViews();
                    HashMap tabBadges = interactionNoticeActivity.tabBadges;
                    tabBadges.clear();
                    HashMap tabViews = interactionNoticeActivity.tabViews;
                    tabViews.clear();
                    HashMap tabIndicators = interactionNoticeActivity.tabIndicators;
                    tabIndicators.clear();
                    // Each tab becomes a column: a title row of name and badge, then an indicator
                    // bar, with a click listener bound to that tab. Tabs that share a key each get
                    // their own views, but the maps keep only the last one's.
                    for (Object item : tabs) {
                        NoticeResponse.NoticeTab tab = (NoticeResponse.NoticeTab)item;
                        LinearLayout linearLayout2 = new LinearLayout(interactionNoticeActivity);
                        linearLayout2.setOrientation(1);
                        linearLayout2.setGravity(17);
                        linearLayout2.setPadding(DensityUtil.dpToPx(interactionNoticeActivity, 4.0f), 0, DensityUtil.dpToPx(interactionNoticeActivity, 4.0f), 0);
                        // With zero width and weight 1, the tab's width comes from sharing the
                        // container by weight.
                        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                        LinearLayout titleRow = new LinearLayout(interactionNoticeActivity);
                        titleRow.setOrientation(0);
                        titleRow.setGravity(17);
                        titleRow.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        TextView nameView = new TextView(interactionNoticeActivity);
                        nameView.setText(tab.getName());
                        nameView.setTextSize(15.0f);
                        nameView.setTextColor(interactionNoticeActivity.getResources().getColor(R.color.text_black));
                        titleRow.addView(nameView);
                        TextView badgeView = new TextView(interactionNoticeActivity);
                        badgeView.setTextSize(10.0f);
                        badgeView.setTextColor(interactionNoticeActivity.getResources().getColor(R.color.text_white));
                        badgeView.setGravity(17);
                        badgeView.setBackgroundResource(R.drawable.point_red);
                        badgeView.setMinWidth(DensityUtil.dpToPx(interactionNoticeActivity, 16.0f));
                        badgeView.setHeight(DensityUtil.dpToPx(interactionNoticeActivity, 16.0f));
                        badgeView.setPadding(DensityUtil.dpToPx(interactionNoticeActivity, 4.0f), 0, DensityUtil.dpToPx(interactionNoticeActivity, 4.0f), 0);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, DensityUtil.dpToPx(interactionNoticeActivity, 16.0f));
                        layoutParams.leftMargin = DensityUtil.dpToPx(interactionNoticeActivity, 3.0f);
                        badgeView.setLayoutParams(layoutParams);
                        titleRow.addView(badgeView);
                        View indicatorView = new View(interactionNoticeActivity);
                        indicatorView.setBackgroundColor(interactionNoticeActivity.getResources().getColor(R.color.main_color));
                        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(interactionNoticeActivity, 3.0f));
                        indicatorParams.topMargin = DensityUtil.dpToPx(interactionNoticeActivity, 5.0f);
                        indicatorView.setLayoutParams(indicatorParams);
                        linearLayout2.addView(titleRow);
                        linearLayout2.addView(indicatorView);
                        linearLayout2.setOnClickListener(new ClickListener(1, interactionNoticeActivity, tab));
                        interactionNoticeActivity.tabContainer.addView(linearLayout2);
                        tabBadges.put(tab.getKey(), badgeView);
                        tabViews.put(tab.getKey(), nameView);
                        tabIndicators.put(tab.getKey(), indicatorView);
                        String key = tab.getKey();
                        // The unread count is applied only after the badge view has been stored
                        // under the tab's key.
                        interactionNoticeActivity.setBadgeCount(tab.getUnread(), key);
                    }
                    interactionNoticeActivity.refreshTabs();
                }
                // The notice list is replaced rather than extended, and lastId keeps this page's
                // cursor for the next load.
                notices.clear();
                if (page.getList() != null) {
                    notices.addAll(page.getList());
                }
                interactionNoticeActivity.lastId = page.getNextCursor();
                interactionNoticeActivity.hasMore = page.hasMore();
                interactionNoticeActivity.adapter.notifyDataSetChanged();
                // No-more-data and load-more both follow hasMore, so further loading is allowed
                // only when the page says more notices exist.
                interactionNoticeActivity.refreshLayout.setNoMoreData(!interactionNoticeActivity.hasMore);
                interactionNoticeActivity.refreshLayout.setLoadMoreEnabled(interactionNoticeActivity.hasMore);
                interactionNoticeActivity.updateEmptyState();
                // markRead runs last, once the list and the tabs reflect this response.
                interactionNoticeActivity.markRead();
                return;
            }
            case 1: {
                // Only clears the outer loader's loading flag. The argument is ignored.
                ListLoaderCallback callback = (ListLoaderCallback)object2;
                callback.outer.loading = false;
                return;
            }
        }
    }

    /**
     * Builds an empty EnumMap keyed by the first type argument of target. For EnumMap<TimeUnit,
     * String> that is new EnumMap(TimeUnit.class). A raw type, or an argument that is not a Class
     * such as a type variable or wildcard, is passed to TypeErrors.report and null is returned.
     */
    @Override
    public Object create() {
        Type type = (Type)this.target;
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType)type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return new EnumMap((Class)argument);
            }
            TypeErrors.report(type, "Invalid EnumMap type: ");
            return null;
        }
        TypeErrors.report(type, "Invalid EnumMap type: ");
        return null;
    }
}
