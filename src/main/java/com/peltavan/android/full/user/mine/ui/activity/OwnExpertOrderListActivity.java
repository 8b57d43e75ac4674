/*
 * Shows a counsellor's orders in eight tabs, one ExpertOrderFragment per ViewPager page, and loads
 * them page by page through QuestionDetailViewModel. initData builds the fragments and initView
 * binds them to the pager and tab bar. getFirstData and getNextData request a tab's orders, and
 * updateTabListData delivers the results. Only one request is out at a time: pendingTabPosition
 * holds the requesting tab until its result is routed. A refresh or load-more asked for in the
 * meantime is flagged and replayed afterwards. showOrderDialog starts a call for an order, and
 * launchFromPendingIntent opens the screen from the application context.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.adapter.PublicPagerAdapter;
import com.peltavan.android.full.user.publics.ui.view.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.ActivityCallback5;
import unnamed.ActivityCallback6;
import unnamed.ActivityCallbackDispatcher;
import unnamed.ActivityResultHandler4;
import unnamed.ExecutorHolder;
import unnamed.CallbackAdapter;
import unnamed.ExpertOrderFragment;
import unnamed.ExpertOrderMessageListener;
import unnamed.GeiliApi;
import unnamed.OrderEventHandler;
import unnamed.OwnExpertOrderListCallback;
import unnamed.QuestionDetailViewModel;
import unnamed.ShellCallback;
import unnamed.SwitchingConsumer;
import unnamed.VoiceCallDialog;

public class OwnExpertOrderListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Page the pager opens on.
     */
    public static final int DEFAULT_TAB_POSITION = 0;

    /**
     * Tab titles in pager order. Title i labels orderList i, and i is the position passed to
     * getExpertOrder. The titles are read from App.instance resources when the activity object is
     * created.
     */
    public final String[] tabTitles = new String[]{
            App.instance.getResources().getString(R.string.mine_expert_order_type_0),
            App.instance.getResources().getString(R.string.mine_expert_order_type_1),
            App.instance.getResources().getString(R.string.mine_expert_order_type_2),
            App.instance.getResources().getString(R.string.mine_expert_order_type_3),
            App.instance.getResources().getString(R.string.mine_expert_order_type_4),
            App.instance.getResources().getString(R.string.mine_expert_order_type_5),
            App.instance.getResources().getString(R.string.mine_expert_order_type_6),
            App.instance.getResources().getString(R.string.mine_expert_order_type_7)
    };

    public EnhanceTabLayout tabLayout;
    public ViewPager viewPager;

    public String userId = "";
    public QuestionDetailViewModel viewModel;

    /**
     * The eight fragments in tab order, handed to the pager adapter in initView.
     */
    public ArrayList pageLists;
    public VoiceCallDialog loadingDialog;

    public ExpertOrderFragment orderList0, orderList1, orderList2, orderList3,
            orderList4, orderList5, orderList6, orderList7;
    /**
     * Set when a refresh or load-more is asked for while a request is out; updateTabListData
     * replays it, giving refresh priority.
     */
    public boolean refreshPending, loadMorePending;
    /**
     * Tab whose request is out, or -1 when none; getFirstData and getNextData treat it as a busy
     * flag.
     */
    public int pendingTabPosition = -1;
    public String savedText = null;

    /**
     * Opens the screen for the given user from outside an activity. NEW_TASK is needed to start
     * from the application context, and REORDER_TO_FRONT brings a running instance forward instead
     * of stacking another.
     */
    public static void launchFromPendingIntent(String userId) {
        Intent intent = new Intent(App.instance, OwnExpertOrderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("extra_data_user_id", userId);
        PendingIntent pendingIntent;
        // From Android 12 on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added there. Request code 2 with FLAG_UPDATE_CURRENT makes a repeat call reuse the same
        // PendingIntent with the new extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // A cancelled PendingIntent is caught, and the screen is simply not opened.
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            String message = e.getMessage();
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
        }
    }

    @Override
    public final void initBundleData() {
        super.initBundleData();
        if (getIntent().hasExtra("extra_data_user_id")) {
            userId = getIntent().getStringExtra("extra_data_user_id");
        }
    }

    @Override
    public final void initData() {
        super.initData();

        // Fragments are created here because initView passes pageLists straight to the adapter, so
        // this must run first.
        pageLists = new ArrayList<>();
        orderList0 = new ExpertOrderFragment();
        orderList1 = new ExpertOrderFragment();
        orderList2 = new ExpertOrderFragment();
        orderList3 = new ExpertOrderFragment();
        orderList4 = new ExpertOrderFragment();
        orderList5 = new ExpertOrderFragment();
        orderList6 = new ExpertOrderFragment();
        orderList7 = new ExpertOrderFragment();
        pageLists.add(orderList0);
        pageLists.add(orderList1);
        pageLists.add(orderList2);
        pageLists.add(orderList3);
        pageLists.add(orderList4);
        pageLists.add(orderList5);
        pageLists.add(orderList6);
        pageLists.add(orderList7);
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // Observers are registered with this activity as owner, so they deliver only while it is
        // active.
        viewModel = new ViewModelProvider(this).get(QuestionDetailViewModel.class);
        viewModel.pageItems.observe(this, new ActivityCallbackDispatcher(this, 2));
        // A next page (or, after a failed one, the orders already shown) goes to the tab that asked.
        viewModel.searchItems.observe(this, list -> updateListViewData(list, false));
        viewModel.refreshEvent.observe(this, new ActivityCallback5(this, 2));
        viewModel.loadMoreEvent.observe(this, new ActivityCallback6(this, 1));
        viewModel.finishEvent.observe(this, new ActivityResultHandler4(this, 0));
        viewModel.detailState.observe(this, new OrderEventHandler());
        viewModel.toastMessage.observe(this, new OwnExpertOrderListCallback(this));
        viewModel.errorCode.observe(this, new ExpertOrderMessageListener(this));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.my_order_list_activity);
        String title = getString(R.string.mine_expert_order_bt);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, title, "", 0);
        mMultipleStatusView = findViewById(R.id.multiple_status_view);
        viewPager = findViewById(R.id.vp_bottom);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager.setAdapter(new PublicPagerAdapter(getSupportFragmentManager(), pageLists));
        viewPager.setCurrentItem(DEFAULT_TAB_POSITION);
        // Swipes select the matching tab, and scrollable mode lets the eight titles exceed the
        // screen width.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        tabLayout.getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setHorizontalFadingEdgeEnabled(false);
        // Titles are added in array order, matching the fragments in pageLists.
        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabTitle);
        }
        tabLayout.getTabLayout().addOnTabSelectedListener(this);
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void getFirstData() {
        // Does nothing until initPresenter has made the ViewModel.
        if (viewModel == null) return;
        // While a request is out, the refresh is only flagged. Otherwise it restarts at page 1
        // with an empty list. With the pager on page 3, it asks for page 1 of tab 3 and records 3,
        // so the result reaches orderList3.
        if (pendingTabPosition >= 0) {
            refreshPending = true;
            return;
        }
        // The pager's page: on a swipe its fragment asks before the tab bar selects its tab.
        int tabPosition = viewPager.getCurrentItem();
        pendingTabPosition = tabPosition;
        QuestionDetailViewModel model = viewModel;
        String id = userId;
        model.pageIndex = 1;
        model.items.clear();
        GeiliApi.getInstance();
        int page = model.pageIndex;
        Flowable observable = GeiliApi.getExpertOrder(page, tabPosition, id).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread());
        CallbackAdapter onNext = new CallbackAdapter(model, 6);
        SwitchingConsumer onError = new SwitchingConsumer(model, 4);
        model.disposables.add(observable.subscribe(onNext, onError));
    }

    @Override
    public final void getNextData() {
        if (viewModel == null) return;
        // Deferred like a refresh, but a flagged refresh wins when both are set.
        if (pendingTabPosition >= 0) {
            loadMorePending = true;
            return;
        }
        int tabPosition = viewPager.getCurrentItem();
        pendingTabPosition = tabPosition;
        QuestionDetailViewModel model = viewModel;
        String id = userId;
        GeiliApi.getInstance();
        // pageIndex is raised before the call, so with two pages loaded this requests page 3.
        int page = ++model.pageIndex;
        Flowable observable = GeiliApi.getExpertOrder(page, tabPosition, id).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread());
        // A page's orders are added to those already loaded; an empty page gives its number back,
        // so the next load-more asks for it again.
        Consumer onNext = result -> {
            List<OrderEntity> orders = ((OrderEntity) result).getData();
            if (orders != null && !orders.isEmpty()) {
                model.items.addAll(orders);
            } else {
                model.pageIndex--;
            }
            model.searchItems.postValue(model.items);
        };
        ShellCallback onError = new ShellCallback(model, 4);
        model.disposables.add(observable.subscribe(onNext, onError));
    }

    @Override
    public final void updateListViewData(List data) {
        super.updateListViewData(data);
        updateTabListData(data);
    }

    @Override
    public final void updateListViewData(List data, boolean isRefresh) {
        super.updateListViewData(data);
        updateTabListData(data);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the page saved under "position"; getInt gives 0, the first tab, when the key is
        // absent.
        int currentPos = savedInstanceState.getInt("position");
        viewPager.setCurrentItem(currentPos);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int currentPos = viewPager.getCurrentItem();
        outState.putInt("position", currentPos);
    }

    public final void updateTabListData(List data) {
        // The tab that issued the request receives the result; fall back to the selected tab.
        int index = pendingTabPosition;
        // Cleared before the replay below, so the replayed getFirstData or getNextData can claim
        // the slot instead of just setting its flag again.
        pendingTabPosition = -1;
        if (index < 0) {
            index = tabLayout.getTabLayout().getSelectedTabPosition();
        }

        // Index i goes to orderList i; any other index drops the data.
        switch (index) {
            default:
                break;
            case 0:
                orderList0.updateListViewData(data);
                break;
            case 1:
                orderList1.updateListViewData(data);
                break;
            case 2:
                orderList2.updateListViewData(data);
                break;
            case 3:
                orderList3.updateListViewData(data);
                break;
            case 4:
                orderList4.updateListViewData(data);
                break;
            case 5:
                orderList5.updateListViewData(data);
                break;
            case 6:
                orderList6.updateListViewData(data);
                break;
            case 7:
                orderList7.updateListViewData(data);
                break;
        }
        // A flagged refresh restarts from page 1 and drops a flagged load-more, whose page it
        // replaces; otherwise a flagged load-more runs now. Both read the pager's current page.
        // For example, if the user swipes to tab 5 and refreshes while tab 2's request is out, tab
        // 2's result goes to orderList2 and then page 1 of tab 5 is requested.
        if (refreshPending) {
            refreshPending = false;
            loadMorePending = false;
            getFirstData();
        } else if (loadMorePending) {
            loadMorePending = false;
            getNextData();
        }
    }

    public final void showOrderDialog(OrderEntity item) {
        // No dialog is shown once the activity is finishing. The dialog is made once and then
        // reused.
        if (mContext.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new VoiceCallDialog(mContext);
        }
        // Call length is the order's remaining minutes, floored at 0. With 30 minutes bought and
        // 12 used it is 18; with 30 bought and 35 used it is 0 rather than -5.
        int duration = item.getMins() - item.getUsedMins();
        if (duration < 0) {
            duration = 0;
        }
        // The dialog opens on its first tab with showVideoCall set to true before the call details
        // are applied.
        loadingDialog.setTabIndex(0);
        loadingDialog.show();
        loadingDialog.showVideoCall.setValue(Boolean.TRUE);
        // The call goes to the order's client (a counsellor's orders name the client under
        // expertid / expertname) and is billed to the order.
        loadingDialog.applyCallParams(item.getExpertId(), item.getId(),
                item.getExpertName(),  item.getFaceJpgUrl(),  item.getExpertId(),  "",
                false,
                false,
                duration,
                true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("onDestroy");
        // The call dialog is cancelled if it is still showing and is released with the activity.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            loadingDialog = null;
        }
    }

}
