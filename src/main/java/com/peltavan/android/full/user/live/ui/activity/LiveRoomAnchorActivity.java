/*
 * Hosts a TUILiveRoomAnchorLayout and passes each room callback it overrides to that layout,
 * always after the BaseActivity handler has run. The layout only exists once initView has inflated
 * the content. Before that, each forwarding method stops after calling super. The two status bar
 * flags start true and are switched off when the live start timer fires; the status bar queries
 * read those flags. The static onStartActivity checks login, an ongoing call and a stale live
 * state before it opens the screen.
 */
package com.peltavan.android.full.user.live.ui.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;


import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.live.liveroom.TUILiveRoomAnchorLayout;


import unnamed.ActivityNavigator;
import unnamed.AppRouter;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.FlowLaunchersKt;
import unnamed.LiveLinkMicManager;
import unnamed.LiveRoomAnchorViewModel;
import unnamed.LoginSession;
import unnamed.RedPointConsumer;
import unnamed.RedPointMessage;
import unnamed.ToastUtils;

/**
 * 直播、连线主播端
 */

public class LiveRoomAnchorActivity extends BaseActivity {
    /**
     * Returned by isShowStatusBar and getStatusLight, so initStatusBar reads whatever value these
     * fields hold at the moment it is called.
     */
    public boolean showStatusBar = true;
    public boolean statusLight = true;

    /**
     * Null until initView finds it in the inflated layout; the callbacks below check for null
     * because they may arrive earlier.
     */
    public TUILiveRoomAnchorLayout anchorLayout;

    @Override
    public final void onInitLiveData() {
        super.onInitLiveData();

        if (anchorLayout == null) return;
        anchorLayout.onInitLiveData();
    }

    @Override
    public final void onLiveStartTimeRunnable() {
        super.onLiveStartTimeRunnable();

        // Both flags are cleared before initStatusBar so that it rebuilds the bar from the new
        // false values rather than the initial true ones.
        showStatusBar = false;
        statusLight = false;
        initStatusBar();

        if (anchorLayout == null) return;
        anchorLayout.onLiveStartTimeRunnable();
    }

    @Override
    public final void onLiveLinkMicStartTimeRunnable() {
        super.onLiveLinkMicStartTimeRunnable();

        if (anchorLayout == null) return;
        anchorLayout.onLiveLinkMicStartTimeRunnable();
    }

    @Override
    public final boolean isShowStatusBar() {
        return showStatusBar;
    }

    @Override
    public final boolean getStatusLight() {
        return statusLight;
    }

    @Override
    public final void back() {
        // Unlike the forwarding callbacks, this has no null check, so it expects initView to have
        // run already.
        anchorLayout.onBackPress();
    }

    @Override
    public final void initView() {
        TextUtils.isEmpty("initView");
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setTurnScreenOn exists only from API 27 (O_MR1), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        }
        setContentView(R.layout.test_activity_live_room_anchor);

        anchorLayout = findViewById(R.id.tui_liveroom_anchor_layout);
        // The layout gets this activity's fragment manager to host its own fragments.
        anchorLayout.initWithRoomId(getSupportFragmentManager());

        // 接 EventBus 介质
        Flow<RedPointMessage> eventScope = FlowKt.filterIsInstance(FlowLaunchersKt.eventChannel, JvmClassMappingKt.getKotlinClass(RedPointMessage.class));
        // Takes only RedPointMessage items from the shared event channel and hands them to
        // RedPointConsumer, with collection bound to this activity's lifecycle.
        FlowLaunchersKt.launchInLifecycle(this, eventScope, new RedPointConsumer(this));
    }

    @Override
    public final void initPresenter() {
        // ViewModelProvider.get creates the ViewModel in this activity's store or returns the
        // existing one; the returned instance is not kept here.
        super.initPresenter();

        // 得到 ViewModel 对象。
        new ViewModelProvider(this).get(LiveRoomAnchorViewModel.class);
    }

    @Override
    public final void onAudienceEnter(String userId) {
        super.onAudienceEnter(userId);

        if (anchorLayout == null) return;
        anchorLayout.onAudienceEnter(userId);
    }

    @Override
    public final void onAudienceExit(String userId) {
        super.onAudienceExit(userId);

        if (anchorLayout == null) return;
        anchorLayout.onAudienceExit(userId);
    }

    @Override
    public final void onAudienceCancelRequestJoinAnchor(String userId) {
        super.onAudienceCancelRequestJoinAnchor(userId);

        if (anchorLayout == null) return;
        anchorLayout.onAudienceCancelRequestJoinAnchor(userId);
    }

    @Override
    public final void onAnchorExit(String userId) {
        super.onAnchorExit(userId);

        if (anchorLayout == null) return;
        anchorLayout.onAnchorExit(userId);
    }

    @Override
    public final void onAudienceRequestJoinAnchorTimeout(String userId) {
        super.onAudienceRequestJoinAnchorTimeout(userId);

        if (anchorLayout == null) return;
        anchorLayout.onAudienceRequestJoinAnchorTimeout(userId);
    }

    @Override
    public final void onRequestJoinAnchor(String userId) {
        super.onRequestJoinAnchor(userId);

        if (anchorLayout == null) return;
        anchorLayout.onRequestJoinAnchor(userId);
    }

    @Override
    public final void onRecvRoomTextMsg(String roomId, String content) {
        super.onRecvRoomTextMsg(roomId, content);

        if (anchorLayout == null) return;
        anchorLayout.onRecvRoomTextMsg(roomId, content);
    }

    @Override
    public final void onRecvRoomDanmuCustomMsg(String roomId, String userId, String userAvatar, String content) {
        super.onRecvRoomDanmuCustomMsg(roomId, userId, userAvatar, content);

        if (anchorLayout == null) return;
        anchorLayout.onRecvRoomDanmuCustomMsg(roomId, userId, userAvatar, content);
    }

    @Override
    public final void onRecvRoomCustomMsg(String roomId, String userId, String content) {
        super.onRecvRoomCustomMsg(roomId, userId, content);

        if (anchorLayout == null) return;
        anchorLayout.onRecvRoomCustomMsg(roomId, userId, content);
    }

    @Override
    public final void onHideDanmu() {
        super.onHideDanmu();

        if (anchorLayout == null) return;
        anchorLayout.onHideDanmu();
    }

    /**
     * 进入直播间
     */
    public static void onStartActivity() {
        if (!LoginSession.getInstance().isLoggedIn()) {
            ((LoginFirstActivity.LoginRedirect) null).redirectToLogin();
            return;
        }

        // 正在通话中
        if (TRTCAVCallImpl.sharedInstance().isOnCalling()) {
            ToastUtils.show(R.string.call_ing);
            return;
        }

        // 错误退出
        if (LiveLinkMicManager.getInstance().isLiving() && LiveService.instance == null) {
            // The manager reports a live session but no LiveService instance exists. In that case
            // an error flag is stored and the service is restarted, and the screen is not opened.
            LiveLinkMicManager.getInstance().preferences.edit().putBoolean("LiveIsError", true).apply();
            AppRouter.getInstance().startLiveServiceSafely();
            return;
        }

        // Reached only when the user is logged in, not on a call, and not in the
        // living-without-service state.
        ActivityNavigator.start(LiveRoomAnchorActivity.class);
    }
}
