/*
 * Shows a paged list of interaction notices for one filter type, with pull-to-refresh, load-more,
 * filter tabs with badges and a mark-as-read step. loadNotices always asks for the first page with
 * cursor 0, and onLoadMore passes lastId as the cursor; both run the call on an IO thread and
 * observe on the main thread. While loading is true, a new refresh or load-more gesture ends at
 * once without a second call. Each new observer replaces the one in request, and onDestroy
 * disposes only that latest one. The tab maps are all keyed by filter type, so filterType decides
 * which tab refreshTabs highlights.
 */
package com.peltavan.android.full.user.conversation.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import unnamed.ActionBarType;
import unnamed.ApiObserver;
import unnamed.DataConsumer;
import unnamed.EventFilter;
import unnamed.EventHub;
import unnamed.GeiliApi;
import unnamed.ImSessionHelper;
import unnamed.LoadConsumer;
import unnamed.LoadErrorConsumer;
import unnamed.LoadMoreConsumer;
import unnamed.LoadMoreErrorConsumer;
import unnamed.MarkAllReadListener;
import unnamed.MarkReadCallback;
import unnamed.NoticeAdapter;
import unnamed.NoticeResponse;
import unnamed.SettingsClickListener;
import unnamed.LoginSession;

/**
 * 互动通知页面
 */
public class InteractionNoticeActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    public static final int INITIAL_COUNT = 0;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MultipleStatusView statusView;
    public LinearLayout tabContainer;
    public NoticeAdapter adapter;
    /**
     * This same list instance is handed to NoticeAdapter, and it is what markRead and
     * updateEmptyState read.
     */
    public final ArrayList<NoticeResponse.NoticeItem> notices = new ArrayList<>();
    public final ArrayList<NoticeResponse.NoticeItem> pendingNotices = new ArrayList<>();
    /**
     * Badge, label and indicator views are looked up by filter type string, and a type with no
     * entry is simply skipped.
     */
    public final HashMap<String, TextView> tabBadges = new HashMap<>();
    public final HashMap<String, TextView> tabViews = new HashMap<>();
    public final HashMap<String, View> tabIndicators = new HashMap<>();
    /**
     * Notice ids already sent to be marked read; markRead only adds to it, so an id is submitted
     * at most once per screen instance.
     */
    public final HashSet<Long> requestedIds = new HashSet<>();
    /**
     * Defaults to "all", is replaced by a non-empty "filter" extra in initView, and is sent with
     * every list request.
     */
    public String filterType = "all";
    /**
     * Cursor for the next page; onLoadMore refuses to load while it is 0 or negative.
     */
    public long lastId = 0;
    public boolean hasMore = false;
    public boolean loading = false;
    public ApiObserver request;

    /**
     * Raised in onDestroy; each MarkReadCallback receives the value current when it was created,
     * so the two differ once the screen has been destroyed.
     */
    public long requestVersion;

    /**
     * @param context 上下文
     * @param filter 通知过滤类型
     */
    public static void launch(Context context, String filter) {
        // A null context opens nothing.
        if (context == null) {
            return;
        }
        if (!LoginSession.getInstance().isLoggedIn()) {
            ((LoginFirstActivity.LoginRedirect) null).redirectToLogin();
            return;
        }
        Intent intent = new Intent(context, InteractionNoticeActivity.class);
        // An empty filter is not put in the extra, so initView keeps the default "all".
        if (!TextUtils.isEmpty(filter)) {
            intent.putExtra("filter", filter);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Turns a notice id string into a long, returning 0 when it cannot be parsed: null becomes ""
     * and fails, as does "abc", while "12" gives 12. Since markRead skips ids of 0 or below, such
     * notices are never submitted.
     */
    public static long parseLongOrZero(String value) {
        try {
            return Long.parseLong(value == null ? "" : value);
        } catch (Exception e) {
            return 0L;
        }
    }

    public final void loadNotices() {
        // Finishing the refresh here stops the pull-to-refresh header from spinning when the
        // gesture is ignored.
        if (loading) {
            refreshLayout.finishRefresh(true);
            return;
        }
        loading = true;
        // Cursor 0 asks for the first page, so a refresh always starts the list over.
        Flowable call = GeiliApi.getInteractionNoticeList(0L, filterType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ApiObserver observer = new ApiObserver<>(new LoadConsumer(this, 3), new LoadErrorConsumer(this, 4));
        call.subscribe(observer);
        // Only the latest request is kept, so it is the one onDestroy can dispose.
        request = observer;
    }

    @Override
    public final void onRefresh(RefreshLayout refresh) {
        loadNotices();
    }

    /**
     * 将已加载的未读通知标记为已读，已提交过的不再重复提交
     */
    public final void markRead() {
        // Example: notices with ids "5" (unread), "7" (read) and "x" (unread) give [5]; "7" is
        // read and "x" parses to 0. Duplicates within one pass are not filtered, because
        // requestedIds is only updated after the loop.
        ArrayList<Long> unreadIds = new ArrayList<>();
        for (NoticeResponse.NoticeItem item : notices) {
            if (item.getIsRead() == 0) {
                long id = parseLongOrZero(item.getNoticeId());
                if (id > 0 && !requestedIds.contains(id)) {
                    unreadIds.add(id);
                }
            }
        }
        if (unreadIds.isEmpty()) {
            return;
        }
        // Ids are recorded before the call is made, so a second markRead while the first is
        // pending does not send them again.
        requestedIds.addAll(unreadIds);
        ImSessionHelper.markNoticesRead(unreadIds, new MarkReadCallback(this, requestVersion, unreadIds));
    }

    /**
     * 更新空状态显示
     */
    public final void updateEmptyState() {
        // The list and the status view are shown one at a time; an empty list brings up the
        // no-data placeholder.
        if (notices.isEmpty()) {
            recyclerView.setVisibility(android.view.View.GONE);
            statusView.setVisibility(android.view.View.VISIBLE);
            statusView.showNoData(R.mipmap.default_user_icon,
                    R.string.interaction_empty, R.string.interaction_empty_tip);
        } else {
            statusView.setVisibility(android.view.View.GONE);
            recyclerView.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * 设置指定 tab 的角标数字
     */
    public final void setBadgeCount(int count, String type) {
        TextView badge = tabBadges.get(type);
        if (badge == null) {
            return;
        }
        // Zero or negative counts hide the badge; counts above 99 are capped in the text, so 150
        // shows "99+" and 5 shows "5".
        if (count > 0) {
            badge.setVisibility(android.view.View.VISIBLE);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            badge.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * 刷新 tab 选中态：选中黑色粗体，未选中灰色常规，指示条跟随选中项
     */
    public final void refreshTabs() {
        for (Map.Entry<String, TextView> entry : tabViews.entrySet()) {
            // Exactly the tab whose key equals filterType is styled as selected.
            boolean selected = entry.getKey().equals(filterType);
            entry.getValue().setTextColor(
                    getResources().getColor(selected
                            ? R.color.text_black : R.color.text_gray_deep));
            entry.getValue().getPaint()
                    .setFakeBoldText(selected);
            View indicator = tabIndicators.get(entry.getKey());
            if (indicator != null) {
                // INVISIBLE rather than GONE keeps each indicator's space in the layout.
                indicator.setVisibility(selected
                        ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            }
        }
    }

    @Override
    public final void initView() {
        // Without a login the screen closes at once and none of the views below are set up.
        if (!LoginSession.getInstance().isLoggedIn()) {
            ((LoginFirstActivity.LoginRedirect) null).redirectToLogin();
            finish();
            return;
        }
        setContentView(R.layout.activity_interaction_notice);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT,
                "互动通知", "全部已读", 0);
        mActionbar.getTvActionbarRight().setOnClickListener(new MarkAllReadListener(this, 1));

        // 从 Intent 读取 filter 参数（覆盖默认 "all"）
        String intentFilter = getIntent().getStringExtra("filter");
        // The extra is read before the first load so the initial request already uses the chosen
        // filter.
        if (!TextUtils.isEmpty(intentFilter)) {
            filterType = intentFilter;
        }

        tabContainer = findViewById(R.id.tab_container);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        statusView = findViewById(R.id.multiple_status_view);
        findViewById(R.id.bt_setting).setOnClickListener(new SettingsClickListener(this, 2));

        // RecyclerView 布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be attached before loadNotices runs, since it works on the same notices
        // list.
        adapter = new NoticeAdapter(notices, new NoticeListener(this));
        recyclerView.setAdapter(adapter);
        EventHub.observe(this, new EventFilter(EventHub.source), new DataConsumer(this, 1));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshHeader(refreshLayout);
        setRefreshFooter(refreshLayout);

        // 触发初始加载
        loadNotices();
    }

    @Override
    public final void onDestroy() {
        // The version is raised before disposing, so a mark-read callback created earlier no
        // longer matches it.
        requestVersion++;
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void onLoadMore(RefreshLayout refresh) {
        // A load-more is refused while a request is running, when there are no more pages, or when
        // there is no cursor yet; in each case the footer is finished so it stops loading.
        if (loading || !hasMore || lastId <= 0) {
            refreshLayout.finishLoadMore(true);
            return;
        }
        loading = true;
        // lastId works as a cursor, so the server returns notices after the last one already
        // shown.
        Flowable call = GeiliApi.getInteractionNoticeList(lastId, filterType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ApiObserver observer = new ApiObserver<>(new LoadMoreConsumer(this, 3),
                new LoadMoreErrorConsumer(this, 4));
        call.subscribe(observer);
        request = observer;
    }

    /** What the notice rows hand their clicks to: this screen. */
    public static final class NoticeListener {
        public final InteractionNoticeActivity activity;

        public NoticeListener(InteractionNoticeActivity activity) {
            this.activity = activity;
        }
    }
}
