/*
 * Shows the user's orders in five tabs, each an ExpertOrderListFragment made with index 0 to 4 and
 * labelled by tabTitles in the same order inside a ViewPager. The page is opened by
 * launchWithTargetId, which sends a PendingIntent carrying the id, or by onStartActivity.
 * initBundleData stores that id in targetId, which getOrderId returns. initView gives tabFragments
 * to the pager adapter, so initData has to have filled the list first. The page also opens one
 * shared VoiceCallDialog for an order's remaining minutes, and after a status change it edits the
 * affected row and reloads every tab.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.fragment.app.Fragment;
import com.peltavan.android.full.user.publics.ui.adapter.PublicPagerAdapter;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.view.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActivityNavigator;
import unnamed.ActionBarType;
import unnamed.VoiceCallDialog;
import unnamed.ExecutorHolder;
import unnamed.ExpertOrderListFragment;
import unnamed.QuestionItem;

public class MyOrderListActivity extends BaseActivity {
    
    public ViewPager                   viewPager;
    public EnhanceTabLayout            tabLayout;
    /**
     * Entry i labels tabFragments entry i. The strings are read from App.instance when the
     * Activity object is constructed, so App.instance must already be set.
     */
    public final String[]              tabTitles = {
        App.instance.getResources()
            .getString(R.string.my_order_all),
        App.instance.getResources()
            .getString(R.string.my_order_wait),
        App.instance.getResources()
            .getString(R.string.my_order_ing),
        App.instance.getResources()
            .getString(R.string.my_order_close),
        App.instance.getResources()
            .getString(R.string.my_order_cancel)
    };
    /**
     * Created in initData and read by initView and onUpdateOrderList.
     */
    public ArrayList<ExpertOrderListFragment> tabFragments;
    
    /** 目标ID */
    public String targetId = "";
    
    /**
     * 启动订单列表
     *
     * @param targetId 目标ID
     */
    public static void launchWithTargetId(String targetId) {
        // A null or empty id starts nothing.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        
        Intent intent = new Intent(App.instance, MyOrderListActivity.class);
        // NEW_TASK is needed because the intent starts from the application context;
        // REORDER_TO_FRONT brings a running instance forward instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("targetId", targetId);
        
        PendingIntent pi;
        // From Android 12 (API S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there. With request code 2 and FLAG_UPDATE_CURRENT, a later call updates the
        // extras of the existing PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getActivity(
                App.instance,
                2,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        
        // If the PendingIntent has been cancelled, send() throws; the message only goes to
        // TextUtils.isEmpty, so no error is shown.
        try {
            // 启动订单列表页
            pi.send();
        } catch (PendingIntent.CanceledException e) {
            String message = e.getMessage();
            // 调试日志标记
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
        }
    }
    
    public static void onStartActivity() {
        ActivityNavigator.start(MyOrderListActivity.class);
    }
    
    @Override
    public final void initBundleData() {
        super.initBundleData();
        
        // Without the extra, targetId keeps its empty-string default.
        if (getIntent().hasExtra("targetId")) {
            targetId = getIntent().getStringExtra("targetId");
        }
    }
    
    @Override
    public final void initData() {
        super.initData();
        
        // Indexes 0 to 4 must stay in step with the five tabTitles.
        tabFragments = new ArrayList<>();
        tabFragments.add(ExpertOrderListFragment.newInstance(0));
        tabFragments.add(ExpertOrderListFragment.newInstance(1));
        tabFragments.add(ExpertOrderListFragment.newInstance(2));
        tabFragments.add(ExpertOrderListFragment.newInstance(3));
        tabFragments.add(ExpertOrderListFragment.newInstance(4));
    }
    
    @Override
    public final void initView() {
        // The layout has to be set before the findViewById calls below.
        setContentView(R.layout.my_order_list_activity);
        
        // 标题栏
        String title = getString(R.string.my_order_title);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, title, "", 0);
        // Taps on the right-hand title text are routed to this Activity's onClick.
        mActionbar.getTvActionbarRight()
            .setOnClickListener(this);
        
        // 获取动态加载多状态View
        mMultipleStatusView = findViewById(R.id.multiple_status_view);
        
        viewPager = findViewById(R.id.vp_bottom);
        tabLayout = findViewById(R.id.tab_layout);
        
        // 添加viewpager事件监听
        viewPager.setAdapter(new PublicPagerAdapter(getSupportFragmentManager(), new ArrayList<Fragment>(tabFragments)));
        viewPager.setCurrentItem(0);
        // Swiping the pager moves the tab selection to match.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        
        // tabLayout
        tabLayout.getTabLayout()
            .setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setHorizontalFadingEdgeEnabled(false);
        
        // Tabs are added in tabTitles order, one for each fragment.
        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabTitle);
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 调试日志标记
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("onDestroy");
        
        // Cancels a showing call dialog and drops the reference so it can't outlive the window.
        if (null != shareDialog) {
            if (shareDialog.isShowing()) {
                shareDialog.cancel();
            }
            shareDialog = null;
        }
    }
    
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the page saved under "position" by onSaveInstanceState; viewPager must already
        // have been set by initView.
        viewPager.setCurrentItem(savedInstanceState.getInt("position"));
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        
        // Coming back to the page closes and drops any call dialog, so the next call builds a new
        // one.
        if (null != shareDialog) {
            if (shareDialog.isShowing()) {
                shareDialog.cancel();
            }
            shareDialog = null;
        }
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onRestoreInstanceState, which reads the same "position" key.
        outState.putInt("position", viewPager.getCurrentItem());
    }
    
    @Override
    public final void onUpdateOrderList() {
        super.onUpdateOrderList();
        if (null != tabFragments) {
            // Every tab reloads its first page, not just the visible one.
            for (int index = 0; index < tabFragments.size(); index++) {
                tabFragments.get(index)
                    .getFirstData();
            }
        }
    }
    
    /**
     * Reused across calls until onResume or onDestroy clears it.
     */
    public VoiceCallDialog shareDialog;
    
    public final void showOrderDialog(QuestionItem questionItem) {
        // Available minutes are total minus used, e.g. 30 total and 12 used give 18.
        showCallDialog(questionItem.getExpertId(), questionItem.getExpertName(), questionItem.getAvatarUrl(),
            questionItem.getOrderId(), questionItem.getOrderNo(),
            questionItem.getTotalMinutes() - questionItem.getUsedMinutes());
    }

    /** The order card's call button (MyOrderAdapter): the same call dialog for an OrderEntity. */
    public final void startCall(OrderEntity order) {
        // OrderEntity has no order number here, so an empty string is passed instead.
        showCallDialog(order.getExpertId(), order.getExpertName(), order.getFaceJpgUrl(), order.getId(), "",
            order.getMins() - order.getUsedMins());
    }

    private void showCallDialog(String expertId, String expertName, String avatarUrl, String orderId,
                                String orderNo, int availableTime) {
        // A dialog shown on a finishing Activity has no valid window, so nothing is shown.
        if (mContext.isFinishing()) {
            return;
        }
        
        if (null == shareDialog) {
            shareDialog = new VoiceCallDialog(mContext);
        }
        
        // Overuse is clamped to zero, e.g. 35 used of 30 gives -5, which becomes 0.
        if (availableTime < 0) {
            availableTime = 0;
        }
        
        // The dialog is shown first, then switched to video-call mode and given its parameters.
        shareDialog.show();
        shareDialog.showVideoCall.setValue(Boolean.TRUE);
        shareDialog.applyCallParams(
            expertId,
            expertName,
            avatarUrl,
            orderId,
            orderNo,
            "",
            true,
            false,
            availableTime,
            true);
    }

    /** The order a push or a message opened the list for (the fragments' requests name it). */
    public String getOrderId() {
        return targetId;
    }

    /**
     * The server took the order's new status: a deleted order (-2) leaves its list, a cancelled
     * one (-1) shows it; the tabs then load their first pages again.
     */
    public final void updateOrderStatus(BaseCommonAdapter adapter, OrderEntity order, int status) {
        if (adapter != null && adapter.getDataList() != null) {
            // indexOf relies on OrderEntity equality; -1 means the order isn't listed, and only
            // the reload below happens.
            int index = adapter.getDataList().indexOf(order);
            // Status -2 removes the row; any other status is written onto the order and the row is
            // redrawn.
            if (index >= 0 && status == -2) {
                adapter.remove(index);
            } else if (index >= 0) {
                order.setStatus(status);
                adapter.notifyItemChanged(index);
            }
        }
        // Runs even when the adapter or its list is null.
        onUpdateOrderList();
    }
}
