/*
 * Shows live rooms to a viewer in a vertical pager backed by four LiveRoomAudienceFragment pages.
 * The room being watched is kept as JSON by LiveLinkMicManager. initData parses that JSON and
 * builds the fragments only when the room id is numeric; otherwise the pager is left without an
 * adapter. A swipe in onPageSelected re-reads the stored room and picks its previous or next room
 * id. It then leaves the old room, stores the new one, moves currentPage and starts the fragment
 * at the new position. Room callbacks are passed to whichever fragment getCurrentFragment maps
 * currentPage to. enterRoom and onStartActivity gate entry on login, an ongoing call and, for
 * enterRoom, a blacklist check on the expert id.
 */
package com.peltavan.android.full.user.live.ui.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.view.viewpage.VerticalViewPager;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAudienceFragment;

import java.util.ArrayList;

import unnamed.ActivityNavigator;
import unnamed.AppRouter;
import unnamed.AudienceEventConsumer;
import unnamed.BlackListManager;
import unnamed.RedPointMessage;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.ExpertLiveRoom;
import unnamed.FlowLaunchersKt;
import com.google.gson.Gson;
import unnamed.LiveLinkMicManager;
import unnamed.LivePagerAdapter;
import unnamed.LiveRoomViewModel;
import unnamed.LoginSession;
import unnamed.RoomUpdateRunnable;
import unnamed.ScreenHelper;
import unnamed.StringHelper;
import unnamed.ToastUtils;

/**
 * 观众端
 */

public class LiveRoomAudienceActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * The pager opens at START_PAGE + 1 (index 1) and holds START_PAGE + 4 pages (four), so this
     * constant shifts both values.
     */
    public static final int START_PAGE = 0;

    /**
     * Filled only by initData when the stored room is valid; while it is empty, getCurrentFragment
     * returns null and every forwarding callback does nothing.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public VerticalViewPager viewPager;
    /**
     * Reparsed from the stored JSON on each page change, so it reflects the room most recently
     * saved to LiveLinkMicManager.
     */
    public ExpertLiveRoom roomInfo;
    /**
     * Pager index of the room on screen. It is set to 1 in initView and changes only after a
     * switch gets past the room id check.
     */
    public int currentPage;

    @Override
    public final void onInitLiveData() {
        super.onInitLiveData();

        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) return;
        currentFragment.onInitLiveData();
    }

    @Override
    public final void onLiveLinkMicStartTimeRunnable() {
        super.onLiveLinkMicStartTimeRunnable();

        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) return;
        currentFragment.onLiveLinkMicStartTimeRunnable();
    }

    @Override
    public final boolean isShowStatusBar() {
        return false;
    }

    @Override
    public final boolean getStatusLight() {
        return false;
    }

    /** HideTagRunnable: the room's corner tag is shown for a while, then hidden. */
    public final void hideTag() {
        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onHideTag();
        }
    }

    @Override
    public final void back() {
        // Any exception from the fragment's back handling is caught and dropped, so back never
        // propagates it.
        try {
            LiveRoomAudienceFragment currentFragment = getCurrentFragment();
            if (currentFragment == null) return;
            currentFragment.onBackPressed();
        } catch (Exception e) {
            String message = e.getMessage();
            TextUtils.isEmpty(message);
        }
    }

    @Override
    public final void initData() {
        super.initData();

        // An empty stored JSON string skips parsing and leaves roomInfo null; malformed JSON is
        // caught the same way.
        if (!TextUtils.isEmpty(LiveLinkMicManager.getInstance().getLiveRoomJson())) {
            try {
                roomInfo = new Gson().fromJson(LiveLinkMicManager.getInstance().getLiveRoomJson(), ExpertLiveRoom.class);
            } catch (Exception e) {
                String message = e.getMessage();
                TextUtils.isEmpty(message);
            }
        }
        // The room id must be all digits, for example "1024". Otherwise a message is shown and no
        // fragments are built, which makes initView skip the pager setup.
        if (roomInfo == null || !StringHelper.isDigitsOnly(roomInfo.getRoomId())) {
            showMsg(R.string.invalid_data_toast);
            return;
        }
        // With START_PAGE 0 this builds four fragments.
        for (int i = 0; i < START_PAGE + 4; i++) {
            LiveRoomAudienceFragment liveRoomAudienceFragment = new LiveRoomAudienceFragment();
            fragments.add(liveRoomAudienceFragment);
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();

        // 得到 ViewModel 对象。
        new ViewModelProvider(this).get(LiveRoomViewModel.class);
    }

    @Override
    public final void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ScreenHelper.turnScreenOn(this);
        }
        setContentView(R.layout.test_activity_live_room_audience);
        viewPager = findViewById(R.id.vp_live);

        // Empty fragments means initData rejected the room; only the event subscription below is
        // set up then.
        if (!fragments.isEmpty()) {
            viewPager.setClipToPadding(false);
            viewPager.setClipChildren(true);

            LivePagerAdapter pagerAdapter = new LivePagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // Index 1 leaves page 0 above for a swipe to the previous room. currentPage is set to
            // match before the listener is added, so the first selection is not taken for a swipe.
            currentPage = START_PAGE + 1;
            viewPager.setCurrentItem(START_PAGE + 1);
            viewPager.setOffscreenPageLimit(START_PAGE);
            viewPager.addOnPageChangeListener(this);

            viewPager.post(new RoomUpdateRunnable(this, 0));
        }

        // 接 EventBus 介质
        Flow<RedPointMessage> eventScope = FlowKt.filterIsInstance(FlowLaunchersKt.eventChannel, JvmClassMappingKt.getKotlinClass(RedPointMessage.class));
        FlowLaunchersKt.launchInLifecycle(this, eventScope, new AudienceEventConsumer(this, 0));
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Snap-backs below call setCurrentItem(currentPage); if that fires a selection, it returns
        // here without doing anything more.
        if (position == currentPage) {
            return;
        }
        // Reparsed because the previous switch saved a new room, and its pre/next ids are needed
        // now.
        if (!TextUtils.isEmpty(LiveLinkMicManager.getInstance().getLiveRoomJson())) {
            try {
                roomInfo = new Gson().fromJson(LiveLinkMicManager.getInstance().getLiveRoomJson(), ExpertLiveRoom.class);
            } catch (Exception e) {
                String message = e.getMessage();
                TextUtils.isEmpty(message);
            }
        }
        if (roomInfo == null) {
            viewPager.setCurrentItem(currentPage);
            return;
        }

        ExpertLiveRoom targetRoom = null;

        // The direction comes from the index. With currentPage 1, position 0 means previous and
        // position 2 means next. An empty or "0" neighbour id means there is no room that way.
        boolean isPre = position < currentPage;
        if (isPre) {
            if (!TextUtils.isEmpty(roomInfo.getPreRoomId()) && !"0".equals(roomInfo.getPreRoomId())) {
                // The neighbour id is used both as the room id and as the expert id of the new
                // room object.
                targetRoom = new ExpertLiveRoom(roomInfo.getPreRoomId());
                targetRoom.setExpertId(roomInfo.getPreRoomId());
            }
        } else if (position > currentPage && !TextUtils.isEmpty(roomInfo.getNextRoomId()) && !"0".equals(roomInfo.getNextRoomId())) {
            targetRoom = new ExpertLiveRoom(roomInfo.getNextRoomId());
            targetRoom.setExpertId(roomInfo.getNextRoomId());
        }
        // With no neighbour in that direction, the pager returns to the current page and reports
        // that there are no more rooms.
        if (targetRoom == null) {
            viewPager.setCurrentItem(currentPage);
            showMsg(R.string.common_none_more_live_data);
            return;
        }
        // Fetched while currentPage still points at the old page, so this is the fragment for the
        // room being left.
        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            int targetRoomId;
            try {
                // A non-numeric target id stops the switch here, before the old room is exited;
                // the pager snaps back and currentPage keeps its old value.
                targetRoomId = Integer.parseInt(targetRoom.getRoomId());
            } catch (NumberFormatException e) {
                viewPager.setCurrentItem(currentPage);
                return;
            }
            // The old room is exited first. The stored room is then replaced, so the next fragment
            // and the next onPageSelected read the new room's JSON.
            currentFragment.exitRoom(false);

            LiveLinkMicManager.getInstance().clearLiveRoom();
            LiveLinkMicManager.getInstance().saveLiveRoom(targetRoomId, new Gson().toJson(targetRoom));
            // Updated before getCurrentFragment is called again. For example, position 2 maps to
            // fragment index 2 % 4 = 2, the page now on screen.
            currentPage = position;
            TextUtils.isEmpty("updateView");
            LiveRoomAudienceFragment newFragment = getCurrentFragment();
            if (newFragment != null) {
                newFragment.initShowFragment();
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onAnchorEnter(String userId) {
        super.onAnchorEnter(userId);

        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) return;
        currentFragment.onAnchorEnter(userId);
    }

    @Override
    public final void onAudienceEnter(String userId) {
        super.onAudienceEnter(userId);

        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) return;
        currentFragment.onAudienceEnter(userId);
    }

    @Override
    public final void onAudienceExit(String userId) {
        super.onAudienceExit(userId);

        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) return;
        currentFragment.onAudienceExit(userId);
    }

    @Override
    public final void onAnchorExit(String userId) {
        super.onAnchorExit(userId);

        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) return;
        currentFragment.onAnchorExit(userId);
    }

    @Override
    public final void onRecvRoomTextMsg(String roomId, String content) {
        super.onRecvRoomTextMsg(roomId, content);

        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) return;
        currentFragment.onRecvRoomTextMsg(roomId, content);
    }

    @Override
    public final void onRecvRoomDanmuCustomMsg(String roomId, String userId, String userAvatar, String content) {
        super.onRecvRoomDanmuCustomMsg(roomId, userId, userAvatar, content);

        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) return;
        currentFragment.onRecvRoomDanmuCustomMsg(roomId, userId, userAvatar, content);
    }

    @Override
    public final void onRecvRoomCustomMsg(String roomId, String userId, String content) {
        super.onRecvRoomCustomMsg(roomId, userId, content);

        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) return;
        currentFragment.onRecvRoomCustomMsg(roomId, userId, content);
    }

    @Override
    public final void onKickoutJoinAnchor() {
        super.onKickoutJoinAnchor();

        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) return;
        currentFragment.onKickoutJoinAnchor();
    }

    @Override
    public final void onRoomDestroy(String roomId) {
        super.onRoomDestroy(roomId);

        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) return;
        currentFragment.onRoomDestroy(roomId);
    }

    @Override
    public final void onHideDanmu() {
        super.onHideDanmu();

        LiveRoomAudienceFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) return;
        currentFragment.onHideDanmu();
    }

    public final LiveRoomAudienceFragment getCurrentFragment() {
        if (fragments.isEmpty()) return null;
        // Maps any page index into the list by modulo; for example, currentPage 5 with four
        // fragments gives index 1.
        int position = currentPage % fragments.size();
        if (position >= fragments.size()) return null;
        if (fragments.get(position) == null) return null;
        return (LiveRoomAudienceFragment) fragments.get(position);
    }

    /**
     * 进入直播间
     */
    public static void enterRoom(ExpertLiveRoom roomInfo) {
        if (!LoginSession.getInstance().isLoggedIn()) {
            ((LoginFirstActivity.LoginRedirect) null).redirectToLogin();
            return;
        }
        // 小黑屋
        if (BlackListManager.getInstance().isExist(roomInfo.getExpertId())) {
            ToastUtils.show(R.string.live_is_black);
            return;
        }
        // 正在通话中
        if (TRTCAVCallImpl.sharedInstance().isOnCalling()) {
            ToastUtils.show(R.string.call_ing);
            return;
        }

        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required;
        // REORDER_TO_FRONT brings an existing instance of this screen forward instead of stacking
        // a new one.
        Intent intent = new Intent(App.instance, LiveRoomAudienceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The room must be saved before launch because initData reads it back from
        // LiveLinkMicManager. A non-numeric room id ends the call silently, with nothing saved and
        // nothing launched.
        try {
            LiveLinkMicManager.getInstance().saveLiveRoom(Integer.parseInt(roomInfo.getRoomId()), new Gson().toJson(roomInfo));
        } catch (NumberFormatException e) {
            return;
        }

        PendingIntent pendingIntent;
        int requestCode = 2;
        // From Android 12 (API 31, S) a PendingIntent must declare its mutability, so
        // FLAG_IMMUTABLE is added there; UPDATE_CURRENT reuses the existing one for request code
        // 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(App.instance, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(App.instance, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        try {
            // Sending the PendingIntent starts the activity; if it has been cancelled, the
            // exception is dropped and nothing opens.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            String message = e.getMessage();
            TextUtils.isEmpty(message);
        }
    }

    /**
     * 进入直播间
     */
    public static void onStartActivity() {
        // Saves no room and checks no blacklist, so the screen shows whatever room JSON was stored
        // earlier.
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
            // Same recovery as on the anchor side: while a live session is recorded without a
            // running LiveService, an error flag is stored and the service is restarted instead of
            // opening the screen.
            LiveLinkMicManager.getInstance().preferences.edit().putBoolean("LiveIsError", true).apply();
            AppRouter.getInstance().startLiveServiceSafely();
            return;
        }

        ActivityNavigator.start(LiveRoomAudienceActivity.class);
    }
}
