/*
 * Shows the signed-in user's share-to-earn missions as a single page and shares a tapped mission
 * to one of two social platforms. initPresenter creates the MissionListViewModel and observes its
 * records, canLoadMore and currentPage. getFirstData fills those LiveData from a network request,
 * and the records observer feeds updateListViewData. getFirstData does nothing while viewModel is
 * null, so initPresenter has to have run before a load is requested. A tap reads the mission's
 * dest value and, once the matching app is found installed, builds ShareSDK parameters from the
 * mission and hands the outcome to a ShareActionListener bound to this Activity.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.text.TextUtils;


import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.MissionEntity;
import com.peltavan.android.full.user.mine.ui.adapter.MissionAdapter;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.MissionFlagConsumer;
import unnamed.MissionListViewModel;
import unnamed.ToastUtils;
import unnamed.GeiliApi;
import unnamed.ShareActionListener;
import unnamed.ActionBarType;
import unnamed.LoginSession;
import unnamed.ExecutorHolder;
import unnamed.AppRouter;
import unnamed.MapSupport;

/**
 * 任务列表
 */
public class MyMissionListActivity extends BaseWithListViewActivity {
    /**
     * 默认值常量
     */
    public static final int DEFAULT_VALUE = 0;
    
    /**
     * 视图模型
     */
    public MissionListViewModel viewModel;

    /**
     * 当前任务
     */
    public MissionEntity selectedMission;

    /**
     * Builds the list screen around a MissionAdapter that starts with no data; rows arrive later
     * through updateListViewData once getFirstData has loaded them.
     */
    @Override
    public final void initListViews() {
        // 调试日志标记
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("initChildView");
        // 标题栏
        String title = getString(R.string.mine_share_to_earn_points);
        // 设置顶部标题
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, title, "", 0);
        
        // 设置列表的适配器
        adapter = new MissionAdapter(mContext, null);
        // The adapter field is assigned just above, so this binding works with the MissionAdapter
        // rather than with any earlier adapter.
        bindPrimaryAdapter();

        // 设置RecyclerView背景颜色
        refreshLayout.getLayout().setBackgroundResource(R.color.gray_light);

        // 顶部间距
        int paddingTop = (int) App.instance.getResources().getDimension(R.dimen.interval_item_height);
        // Only the top edge gets the gap; left, right and bottom padding are zero.
        recyclerView.setPadding(0, paddingTop, 0, 0);

        // 关闭尾端加载更多
        setLoadMoreEnabled(false);
        // 开启从后台恢复刷新功能
        setResumeRefresh(true);
    }

    /**
     * 初始化列表中第一页数据的方法
     */
    @Override
    public final void getFirstData() {
        // The local copy is what the lambdas below capture, so they keep writing to this ViewModel
        // instance.
        MissionListViewModel viewModel = this.viewModel;
        // 没有创建ViewModel就不用加载
        if (null == viewModel) {
            return;
        }
        GeiliApi.getInstance();
        // A TreeMap keeps the request parameters sorted by key; the map is seeded by
        // MapSupport.plainMap from the current time in milliseconds, then the user id is added.
        TreeMap map = MapSupport.plainMap(System.currentTimeMillis());
        map.put("userid", LoginSession.getInstance().getUserId());
        // Work runs on the io scheduler and results come back on the main thread, which
        // LiveData.setValue requires.
        Flowable<MissionEntity> observable = GeiliApi.wrapFlowable(
                GeiliApi.apiService.getMission("https://api.app.example/cgibinv5/getmission", map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        // The missions go to records (page 1, nothing more to load); a failure posts null, which
        // shows the empty tip.
        // Registering the subscriber with the ViewModel's disposables ties the request's lifetime
        // to the ViewModel rather than to this Activity.
        viewModel.disposables.add(observable.subscribe(result -> {
            // A null or empty data list still reaches updateListViewData, which then shows the
            // empty view.
            viewModel.records.setValue(result.getData());
            viewModel.canLoadMore.setValue(Boolean.FALSE);
            viewModel.currentPage.setValue(1);
        }, error -> viewModel.records.setValue(null)));
    }

    /**
     * 子类实现对ViewModel的初始化等操作
     */
    @Override
    public final void initPresenter() {
        // The base class set-up runs before the ViewModel is created and observed.
        super.initPresenter();
        // 调试日志标记
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("initPresenter");
        
        // 创建ViewModel对象
        viewModel = new ViewModelProvider(this).get(MissionListViewModel.class);
        
        // 接收任务列表数据变化的回调
        viewModel.records
            .observe(this, this::updateListViewData);
        
        // 接收任务列表是否结束加载更多的回调
        viewModel.canLoadMore
            .observe(this, new MissionFlagConsumer());
        
        // 接收当前列表页数更新的回调
        viewModel.currentPage
            .observe(this, page -> {
                // The list has one page; the number is only kept by the view model.
            });
    }

    /**
     * 处理列表项点击事件
     *
     * @param position 点击的索引
     */
    @Override
    public final void onListItemClicked(int position) {
        // 选中的任务数据
        selectedMission = (MissionEntity) adapter.getDataList()
            .get(position);
        
        // A null entry at the tapped position ends the click with nothing shown.
        if (null == selectedMission) {
            return;
        }
        // Only dest 1 (WechatMoments) and 3 (QZone) act; any other value falls through to the
        // empty default.
        switch (selectedMission.getDest()) {
            case 1: {
                // 判断是否安装了微信客户端
                if (!AppRouter.isAppInstalled(mContext, "com.tencent.mm")) {
                    ToastUtils.show(R.string.weixin_tip_not_installed);
                } else {
                    toWeiXinShare(selectedMission);
                }
                break;
            }
            case 3: {
                // 判断是否安装了QQ客户端
                if (!AppRouter.isAppInstalled(mContext, "com.tencent.mobileqq")) {
                    ToastUtils.show(R.string.tencent_tip_not_installed);
                } else {
                    toQQShare(selectedMission);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 分享到微信朋友圈
     *
     * @param missionItem 分享内容
     */
    private void toWeiXinShare(final MissionEntity missionItem) {
        // If ShareSDK returns no platform the method returns silently, with no toast.
        Platform platform = ShareSDK.getPlatform("WechatMoments");
        if (platform == null) {
            return;
        }

        // The listener is set before share() so it can receive that share's result.
        platform.setPlatformActionListener(new ShareActionListener(this));

        Platform.ShareParams wechatMomentsShareParams = new Platform.ShareParams();
        wechatMomentsShareParams.setTitle(missionItem.getMissionText());
        // Text is the mission text followed directly by the page URL with no separator, e.g.
        // "Join" and "u" give "Joinu".
        wechatMomentsShareParams.setText(missionItem.getMissionText() + missionItem.getMissionPageUrl());
        wechatMomentsShareParams.setShareType(4);

        wechatMomentsShareParams.setTitle(missionItem.getMissionText());
        wechatMomentsShareParams.setUrl(missionItem.getMissionPageUrl());
        wechatMomentsShareParams.setTitleUrl(missionItem.getMissionPageUrl());
        wechatMomentsShareParams.setImageUrl(missionItem.getMissionJpgUrl());
        wechatMomentsShareParams.setSiteUrl(missionItem.getMissionPageUrl());
        platform.share(wechatMomentsShareParams);
    }

    /**
     * 分享到QQ空间
     *
     * @param missionItem 分享内容
     */
    private void toQQShare(MissionEntity missionItem) {
        // Same parameters as the WechatMoments share; when the platform is missing, nothing
        // happens.
        Platform qZone = ShareSDK.getPlatform(QZone.NAME);
        if (qZone != null) {

            qZone.setPlatformActionListener(new ShareActionListener(this));

            Platform.ShareParams qzoneShareParams = new Platform.ShareParams();
            qzoneShareParams.setText(missionItem.getMissionText() + missionItem.getMissionPageUrl());
            qzoneShareParams.setShareType(4);

            qzoneShareParams.setTitle(missionItem.getMissionText());
            qzoneShareParams.setUrl(missionItem.getMissionPageUrl());
            qzoneShareParams.setTitleUrl(missionItem.getMissionPageUrl());
            qzoneShareParams.setImageUrl(missionItem.getMissionJpgUrl());
            qzoneShareParams.setSiteUrl(missionItem.getMissionPageUrl());

            qZone.share(qzoneShareParams);
        }
    }

    /** The page's root view, on which ShareActionListener posts the share's outcome. */
    public static CoordinatorLayout getLlRootView(MyMissionListActivity activity) {
        // Static accessor for the base class's root view.
        return activity.ll_root_view;
    }

    /**
     * 当前Activity销毁时执行UI的手动释放工作
     */
    @Override
    public final void onDestroy() {
        // Nothing beyond the base class's teardown is released here.
        super.onDestroy();
        // 调试日志标记
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("onDestroy");
    }

    /**
     * 更新列表的数据源（数据源为空时进行空提示）
     *
     * @param data 数据源
     */
    @Override
    public final void updateListViewData(List data) {
        // Both a null list (the request's error path) and an empty one land in the empty view
        // instead of clearing the adapter.
        if (null != data && !data.isEmpty()) {
            super.updateListViewData(data);
        } else {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_mission_empty_tip_1, R.string.empty);
        }
    }
}
