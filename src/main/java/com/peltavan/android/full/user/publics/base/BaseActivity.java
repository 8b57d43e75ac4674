/*
 * Abstract base for the app's screens. In full mode, onCreate installs the shared base_activity
 * frame: a status bar strip, an action bar, a status view, and header and footer containers. It
 * then runs initPresenter, initData, initBundleData, the base view lookup, initView and
 * requestData in that order, and styles the status bar last. Lightweight mode skips everything
 * except orientation and initView, and the lifecycle methods check the same flag. Toasts, loading
 * dialogs and notice popups are posted on the root view and dropped for closing screens. A
 * broadcast receiver and an IM listener feed many overridable on* hooks, and onDestroy undoes them
 * and detaches every presenter.
 */
package com.peltavan.android.full.user.publics.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Consumer;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.main.presenter.MainPresenter;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.receiver.CallBackReceiver;
import com.peltavan.android.full.user.publics.ui.view.CustomActionbar;
import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.alroto.netlib.view.ILoading;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.flow.FlowKt;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.ReceiverRegistrar;
import unnamed.ForbidInterceptEvent;
import unnamed.FloatingView;
import unnamed.LoginSession;
import unnamed.ToastUtils;
import unnamed.AppEventHandler;
import unnamed.AppEvent;
import unnamed.ImmersiveHelper;
import unnamed.StatusBarUtil;
import unnamed.OrientationUtils;
import unnamed.NoticePopup;
import unnamed.CallActionListener;
import unnamed.GeiliApi;
import unnamed.HarassForbidDialog;
import unnamed.UserInfoManager;
import unnamed.FlowLaunchersKt;
import unnamed.ComposeDialog;
import unnamed.VipCountdown;
import unnamed.ActionBarType;
import unnamed.NoticeDismissRunnable;
import unnamed.HashUtil;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.NetworkUtils;
import unnamed.LiveLinkMicManager;
import unnamed.AndroidVersion;
import unnamed.CallRequest;
import unnamed.MessageData;
import unnamed.MapSupport;
import unnamed.StringHelper;
import unnamed.PrefsCache;
import unnamed.AppRouter;
import unnamed.DialogFactory;
import unnamed.SoundEffectPlayer;
import unnamed.FloatingViewAttacher;
import unnamed.ActivityStack;
import unnamed.ScaleRatioHelper;
import unnamed.ActivityLifecycleHelper;
import unnamed.ExpertInfo;
import unnamed.ScreenUtil2;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements ILoading, View.OnClickListener, CallActionListener {
    /**
     * Full class name of the runtime subclass, so each screen has its own tag.
     */
    protected final String TAG = getClass().getName();

    /**
     * Set to this in onCreate in both modes; the many finishing/destroyed guards read it, so calls
     * made before onCreate see null and return early.
     */
    protected Activity mContext;
    protected MultipleStatusView mMultipleStatusView;
    /**
     * Main presenter, meant to be assigned by subclasses in initPresenter; getFirstData starts it
     * and onDestroy detaches it.
     */
    protected T mPresenter;
    /**
     * Extra presenters from addOtherPresenter, created on first add; each entry is detached in
     * onDestroy.
     */
    protected List<BasePresenter> mOtherPresenter;
    /**
     * Copied from isLightweightMode() once at the start of onCreate. When true, no base_activity
     * view is looked up, so mLayoutContent, ll_root_view, rl_footer and the other view fields stay
     * null.
     */
    private boolean mLightweightMode = false;
    /**
     * Frame inside base_activity that receives the subclass layout through setContentView.
     */
    protected FrameLayout mLayoutContent;
    protected CustomActionbar mActionbar;
    protected CoordinatorLayout ll_root_view;
    protected CollapsingToolbarLayout collapsing_toolbar;
    protected View mStatusBar;
    protected View mTitleLine;
    protected View mTitleLine2;
    protected RelativeLayout rl_header;
    protected RelativeLayout rl_header_suspension;
    protected RelativeLayout rl_footer;
    /**
     * Loading dialog, built on the first showLoading after each dismissal and set back to null
     * when dismissLoading cancels it.
     */
    private Dialog mProgressBar = null;
    /**
     * Applied to the loading dialog on every showLoading, so setLoadingEnableCancel takes effect
     * at the next show.
     */
    private boolean isEnableCancel = true;
    /**
     * Built once by onPushRemoteLogin and reused until dismissRemoteLoginDialog clears it.
     */
    private ComposeDialog mRemoteLoginDialog;
    protected int listPosition;
    protected NoticePopup mNoticePop;
    /**
     * Chooses when the first page loads: false loads it once from onCreate through requestData;
     * true loads it on every onResume through requestDataOnResume.
     */
    private boolean mIsResumeRefresh = false;
    private boolean isNavigationBarsVisible;

    /**
     * Automatic retries used since the last successful list update; showLoadError(String) compares
     * it with MAX_AUTO_RETRY, and updateListViewData(List) resets it to zero.
     */
    private int mAutoRetryCount = 0;
    private static final int MAX_AUTO_RETRY = 2;
    private static final long AUTO_RETRY_DELAY = 3000L;
    /**
     * Retry task posted by showLoadError(String). It is removed by showLoading, the other
     * showLoadError overload, updateListViewData(List) and onDestroy, so a stale retry does not
     * fire after new data or a new load.
     */
    private final Runnable mAutoRetryRunnable = new Runnable() {
        @Override
        public void run() {
            // The screen may have closed during the 3000 ms delay, so the retry is abandoned then.
            if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
                return;
            }
            if (mMultipleStatusView != null) {
                // Hides the error view before retrying so the reloaded content becomes visible.
                mMultipleStatusView.setVisibility(View.GONE);
            }
            // Both entry points are called, but mIsResumeRefresh lets exactly one of them reach
            // getFirstData, so a retry loads once.
            requestData();
            requestDataOnResume();
        }
    };

    /**
     * Main-thread handler shared by the retry task and the notice auto-dismiss; removeMessages
     * drops everything queued on it in onDestroy.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in initData with a weak reference to this activity, so a pending dismiss does not
     * keep the screen reachable.
     */
    private NoticeDismissRunnable mDismissNoticeRunnable;
    /**
     * App font size recorded at onCreate, -1 before that; onResume compares it with the stored
     * value and recreates the screen when they differ.
     */
    private int mCurrentFontSize = -1;

    private ComposeDialog mAgoraChatDialog;

    /**
     * Pins fontScale to 1 on a copy of the incoming configuration, so the system font-size setting
     * has no effect. In-app text scaling comes from getResources instead.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 1f;
        Context updatedContext = newBase.createConfigurationContext(configuration);
        super.attachBaseContext(updatedContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Start time for the PERF_STARTUP logs; App.appStartTime gives the offset from app launch.
        long t0 = System.currentTimeMillis();
        String simpleName = getClass().getSimpleName();
        Log.w("PERF_STARTUP", new StringBuilder(simpleName).append(".onCreate START, since app=")
                .append(t0 - App.appStartTime)
                .append("ms").toString());
        // Read before super.onCreate, so every later lifecycle method sees the same mode for this
        // instance.
        mLightweightMode = isLightweightMode();
        mCurrentFontSize = PrefsCache.getInstance().getFontSize();
        if (mLightweightMode) {
            // 轻量模式：跳过所有重初始化（presenter/数据/status bar）
            super.onCreate(savedInstanceState);
            mContext = this;
            // Lightweight screens still lock portrait on devices that shouldForcePortrait treats
            // as phones.
            if (shouldForcePortrait()) {
                safeSetOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            Log.w("PERF_STARTUP", new StringBuilder(simpleName).append(" LIGHTWEIGHT mode, since app=").append(System.currentTimeMillis() - App.appStartTime).append("ms").toString());
            // Only initView runs here, with no presenter, no data request and no base layout.
            // setContentView(int) inflates only into mLayoutContent, which stays null here, so
            // calling it in this mode does nothing.
            initView();
            Log.w("PERF_STARTUP", simpleName + ".onCreate DONE (lightweight), total=" + (System.currentTimeMillis() - t0) + "ms, since app=" + (System.currentTimeMillis() - App.appStartTime) + "ms");
            return;
        }
        super.onCreate(savedInstanceState);
        long t1 = System.currentTimeMillis();
        // super.setContentView bypasses this class's override, which would try to inflate into
        // mLayoutContent, still null at this point.
        super.setContentView(R.layout.base_activity);
        long t2 = System.currentTimeMillis();
        Log.w("PERF_STARTUP", new StringBuilder(simpleName).append(" super.onCreate=").append(t1 - t0).append("ms, base_activity inflate=").append(t2 - t1).append("ms").toString());
        // Content draws under the status and navigation bars, which is why superBaseInitView sizes
        // the status bar strip and pads the footer by hand.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Cutout handling is applied only from Android 10 (API 29) onward.
            ImmersiveHelper.enableCutoutMode(getWindow());
        }
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // 按系统版本选择状态栏控制实现，并设置浅色状态栏
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);
        if (shouldForcePortrait()) {
            safeSetOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().getDecorView();
        mContext = this;
        //初始化Presenter
        initPresenter();
        //初始化数据
        initData();
        // Order matters: the presenter and data setup run before views exist, and requestData runs
        // after initView, so a subclass's first request can use both its presenter and its views.
        initBundleData();
        //初始化界面
        superBaseInitView();
        long t3 = System.currentTimeMillis();
        // initView runs after superBaseInitView, so subclasses can use mLayoutContent, mActionbar,
        // rl_footer and the other base views. initStatusBar runs after it, so the status-bar hooks
        // may depend on state set up in initView.
        initView();
        long t4 = System.currentTimeMillis();
        Log.w("PERF_STARTUP", new StringBuilder(simpleName).append(" initView cost=").append(t4 - t3).append("ms").toString());
        //请求数据
        requestData();
        //设置是否为白色状态栏
        initStatusBar();
        Log.w("PERF_STARTUP", simpleName + ".onCreate DONE, total=" + (System.currentTimeMillis() - t0) + "ms, since app=" + (System.currentTimeMillis() - App.appStartTime) + "ms");

        // 在 onCreate 中启动 Flow 收集
        FlowLaunchersKt.launchInScope(this, FlowKt.filterIsInstance(FlowLaunchersKt.eventFlow, JvmClassMappingKt.getKotlinClass(ForbidInterceptEvent.class)),
                (Consumer<ForbidInterceptEvent>) forbidEvent -> HarassForbidDialog.showForbidDialog(this, forbidEvent.msg));

        // The collection runs for as long as this activity's scope lives. A ForbidInterceptEvent
        // opens the harass-forbid dialog with its message, and an AppEvent payload goes to
        // AppEventHandler. Both collectors exist only in full mode.
        FlowLaunchersKt.launchInScope(this, FlowKt.filterIsInstance(FlowLaunchersKt.eventFlow, JvmClassMappingKt.getKotlinClass(AppEvent.class)),
                (Consumer<AppEvent>) appEvent -> AppEventHandler.handle(this, appEvent.payload));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * ClickUtils.isFastClick drops rapid repeats per view id. The back button and left action-bar
     * text both go through back(). The load-error view calls both request entry points, of which
     * only one loads.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.bt_back || v.getId() == R.id.tv_actionbar_left) {
            back();
        } else if (v.getId() == R.id.ll_load_error) {
            requestData();
            requestDataOnResume();
        }
    }

    /**
     * Required in every subclass; called once from onCreate in both modes.
     */
    public abstract void initView();

    public void addOtherPresenter(BasePresenter presenter) {
        if (mOtherPresenter == null) {
            mOtherPresenter = new ArrayList<>();
        }
        mOtherPresenter.add(presenter);
    }

    /**
     * requestDataOnResume and requestData form a pair guarded by mIsResumeRefresh: with false only
     * requestData, called from onCreate, reaches getFirstData; with true only this one, called
     * from onResume, does. Callers that want a reload in either mode call both.
     */
    public void requestDataOnResume() {
        if (mIsResumeRefresh) {
            getFirstData();
        }
    }

    public void requestData() {
        if (!mIsResumeRefresh) {
            getFirstData();
        }
    }

    /**
     * To stop the onCreate load, call this before requestData runs, for example in initPresenter,
     * initData or initBundleData; called later, the first load has already happened.
     */
    public void setResumeRefresh(boolean isResumeRefresh) {
        mIsResumeRefresh = isResumeRefresh;
    }

    public boolean isActivityActive() {
        return mContext != null && !mContext.isFinishing() && !mContext.isDestroyed();
    }

    /**
     * Starts the screen's presenter, as BaseFragment does; subclasses override it to load their first page.
     */
    public void getFirstData() {
        // A presenter whose view is null is not started.
        if (mPresenter != null && mPresenter.view == null) {
            TextUtils.isEmpty("mView isNull");
        } else if (mPresenter != null) {
            mPresenter.start();
        }
    }

    /**
     * Starts nothing in this class; paging beyond the first page is left to subclasses.
     */
    public void getNextData() {
        if (mPresenter != null && mPresenter.view == null) {
            TextUtils.isEmpty("mView isNull");
        }
    }

    /**
     * Empty hook; subclasses assign mPresenter here, before initData and initView run.
     */
    public void initPresenter() {

    }

    /**
     * Overrides must call super. Otherwise no broadcasts or IM events reach this screen and notice
     * popups get no dismiss task.
     */
    public void initData() {
        registerMainReceiver();
        // The IM listener is added only after the privacy agreement; onDestroy removes it under
        // the same check.
        if(PrefsCache.getInstance().isPrivacyAgreed()){
            TUIKit.addIMEventListener(mIMEventListener);
        }

        mDismissNoticeRunnable = new NoticeDismissRunnable() ;
        mDismissNoticeRunnable.activityRef = new WeakReference<>(this);
    }

    public boolean isFullScreen() {
        return true;
    }

    /**
     * Override to return true for screens that need only initView.
     */
    public boolean isLightweightMode() {
        return false;
    }

    public void initBundleData() {

    }

    /**
     * Uses collapsing_toolbar and mStatusBar, so it requires superBaseInitView to have run, which
     * happens only in full mode.
     */
    public void initStatusBar() {
        collapsing_toolbar.setFitsSystemWindows(false);
        StatusBarUtil.setStatusBarStyle(mContext, getStatusLight(), 0);
        mStatusBar.setBackgroundColor(getStatusColor());
        if (isShowStatusBar())
            mStatusBar.setVisibility(View.VISIBLE);
        else
            mStatusBar.setVisibility(View.GONE);
    }

    /**
     * getStatusLight, getStatusColor and isShowStatusBar are the overridable inputs to
     * initStatusBar; the defaults are true, the actionbar_color resource and a visible strip.
     */
    public boolean getStatusLight() {
        return true;
    }

    /**
     * Also called by superBaseInitView before initView, so an override must not depend on fields
     * that initView sets.
     */
    public int getStatusColor() {
        return mContext.getResources().getColor(R.color.actionbar_color);
    }

    public boolean isShowStatusBar() {
        return true;
    }

    /**
     * Looks up the base_activity views into the protected fields. It also sizes the mStatusBar
     * strip to the real status bar height, because the window draws edge to edge and the strip
     * fills the area under the status bar.
     */
    private void superBaseInitView() {
        mLayoutContent = findViewById(R.id.layout_content);
        mActionbar = findViewById(R.id.ic_actionbar);
        mMultipleStatusView = findViewById(R.id.multiple_status_view);
        mTitleLine = findViewById(R.id.v_title_line);
        mTitleLine2 = findViewById(R.id.v_title_line_2);
        ll_root_view = findViewById(R.id.ll_root_view);
        collapsing_toolbar = findViewById(R.id.collapsing_toolbar);
        mStatusBar = findViewById(R.id.mStatusBar);
        // The cast requires mStatusBar to sit in a RelativeLayout in base_activity.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStatusBar.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        layoutParams.height = statusBarHeight;
        mStatusBar.setLayoutParams(layoutParams);
        mStatusBar.setBackgroundColor(getStatusColor());
        rl_header = findViewById(R.id.rl_header);
        rl_header_suspension = findViewById(R.id.rl_header_suspension);
        rl_footer = findViewById(R.id.rl_footer);

        // 底部栏留出导航栏高度
        ViewCompat.setOnApplyWindowInsetsListener(rl_footer, (view, insets) -> {
            // On each insets dispatch, the footer's bottom padding becomes the navigation bar
            // height, for example 126 px gives 126 px and a hidden bar gives 0, while other
            // padding is kept. Insets are returned unconsumed so other views still receive them.
            Insets navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), navBarInsets.bottom);
            return insets;
        });
        // Posted to run after the footer is attached and laid out, when root insets can be read;
        // this covers the case where the listener has not yet fired.
        rl_footer.post(this::applyFooterPadding);
    }

    /**
     * Fallback only: acts when the bottom padding is still 0 and the navigation bar height is
     * positive. Unlike the listener, it also sets the left, top and right padding to 0.
     */
    private void applyFooterPadding() {
        if (rl_footer.getPaddingBottom() == 0) {
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(rl_footer);
            if (insets != null) {
                int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                if (bottom > 0) {
                    rl_footer.setPadding(0, 0, 0, bottom);
                }
            }
        }
    }

    /**
     * No-op hooks for live-room events; subclasses override the ones they handle.
     */
    public void onAnchorEnter(String userId) {
    }

    public void onAnchorExit(String userId) {
    }

    public void onAudienceEnter(String userId) {
    }

    public void onAudienceExit(String userId) {
    }

    public void onAudienceRequestJoinAnchorTimeout(String userId) {
    }

    public void onAudienceCancelRequestJoinAnchor(String userId) {
    }

    public void onRequestJoinAnchor(String userId) {
    }

    public void onKickoutJoinAnchor() {
    }

    public void onRecvRoomDanmuCustomMsg(String userId, String cmd, String message, String color) {
    }

    public void onRecvRoomTextMsg(String userId, String message) {
    }

    public void onRecvRoomCustomMsg(String userId, String cmd, String message) {
    }

    public void onRoomDestroy(String roomId) {
    }

    public void onLiveStartTimeRunnable() {
    }

    /** The Agora call's events (publics.service.CallService hands them to the call screen). */
    public void onJoinChannelSuccess() {
    }

    public void onAgoraUserJoined() {
    }

    public void onAgoraUserOffline() {
    }

    public void onLeaveChannel() {
    }

    public void setupRemoteVideo() {
    }

    public void onCheckOnline() {
    }

    public void onUpdateToken() {
    }

    public void onStartTimeRunnable() {
    }

    public void onLiveLinkMicStartTimeRunnable() {
    }

    public void onHideDanmu() {
    }

    public void onBrushHeatCountDown() {
    }

    /**
     * No-op hooks whose names match the update, share and recharge actions in
     * registerMainReceiver; screens override the ones they react to.
     */
    public void onShareSuccess() {
    }

    public void onRechargeSuccess() {
    }

    public void onScrollToTop() {
    }

    public void onUpdateOrderList() {
    }

    public void onUpdateQuestionList() {
    }

    public void onUpdateCallList() {
    }

    public void onRemove(CallRequest item) {
    }

    /**
     * Reopens the ongoing session: during an active mic link it opens the anchor or audience live
     * room according to the user's role; otherwise it opens the video call screen.
     */
    @Override
    public void onClick(CallRequest callRequest) {
        if (LiveLinkMicManager.getInstance().isLinking()) {
            if (LiveLinkMicManager.getInstance().isAnchor()) {
                LiveRoomAnchorActivity.onStartActivity();
            } else {
                LiveRoomAudienceActivity.onStartActivity();
            }
        } else {
            TRTCVideoCallActivity.onStartActivity();
        }
    }

    public void onInitCallData() {
    }

    public void onUpdateBlackList() {
    }

    public void onImConnectChanged(boolean successed, String message) {
    }

    /**
     * Shows the remote-login dialog with the given string resource, then logs out without the IM
     * part. The dialog's checks (privacy, network, screen state) can keep it hidden, but logout
     * still happens.
     */
    public void onUserOffLine(int message) {
        onPushRemoteLogin(message);
        LoginSession.getInstance().logoutWithoutIm();
    }

    /**
     * Acts only during an active mic link with LiveService running and a top screen that is not a
     * live room. It then shows the floating view and posts FloatingViewAttacher to the main thread
     * with this activity.
     */
    public void onInitLiveData() {
        if (LiveLinkMicManager.getInstance().isLinking() && LiveService.instance != null) {
            ActivityStack stack = ActivityStack.instance;
            if (stack.getActivity() != null && !(stack.getActivity() instanceof LiveRoomAnchorActivity) && !(stack.getActivity() instanceof LiveRoomAudienceActivity)) {
                ActivityLifecycleHelper.getInstance().show();
                //确保浮窗在最上层
                ActivityLifecycleHelper helper = ActivityLifecycleHelper.getInstance();
                TextUtils.isEmpty("UI线程 ensureFloatingView");
                new Handler(Looper.getMainLooper()).post(new FloatingViewAttacher(helper, this));
            }
        }
    }

    public void onPushOpenPage(String message) {

    }

    /**
     * Uploads the push token stored under CurrentTxPushToken, but only when MainActivity is in the
     * stack with a presenter and a token is stored. The subscription goes into MainActivity's
     * presenter rxManage, so its lifetime follows that presenter, not this screen.
     */
    public void onPushToken() {
        String token = "";
        if (ActivityStack.findActivity(MainActivity.class) != null) {
            MainActivity pushActivity = (MainActivity) ActivityStack.findActivity(MainActivity.class);
            if (pushActivity.presenter != null) {
                PrefsCache prefsCache = PrefsCache.getInstance();
                String savedToken = "";
                // A failed read counts as no token, so nothing is sent.
                try {
                    savedToken = prefsCache.prefs.getString("CurrentTxPushToken", "");
                } catch (Throwable e) {
                    // 读取失败时按空值处理
                }
                if (!TextUtils.isEmpty(savedToken)) {
                    MainPresenter presenter = pushActivity.presenter;
                    PrefsCache tokenPrefs = PrefsCache.getInstance();
                    try {
                        token = tokenPrefs.prefs.getString("CurrentTxPushToken", "");
                    } catch (Throwable e) {
                    }
                    GeiliApi.getInstance();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The request carries the base parameters for this timestamp, the user id when
                    // logged in, the token, a random numeric code and an md5 over the code, a
                    // fixed string and the same timestamp.
                    TreeMap map = MapSupport.baseParams(currentTimeMillis);
                    if (!TextUtils.isEmpty(LoginSession.getInstance().getUserId())) {
                        map.put("userid", LoginSession.getInstance().getUserId());
                    }
                    map.put("token", token);
                    String code = StringHelper.randomNumericString();
                    map.put("code", code);
                    map.put("md5check", HashUtil.md5(code + "SALT_PLACEHOLDER" + currentTimeMillis));
                    Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.app.example/cgibinv5/txpushtoken", map))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    // The answer needs no handling: success and failure are both left as they are.
                    Disposable observer = observable.subscribe(result -> {
                    }, error -> {
                    });
                    presenter.rxManage.add(observer);
                }
            }
        }
    }

    private void safeSetOrientation(int orientation) {
        OrientationUtils.setOrientationSafely(this, orientation);
    }

    /**
     * @return true 强制竖屏；平板或大屏设备（smallestScreenWidthDp >= 600）不强制
     */
    public boolean shouldForcePortrait() {
        boolean isTablet;
        try {
            isTablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        } catch (Exception e) {
            isTablet = false;
        }
        return !isTablet;
    }

    /**
     * Full mode only: refreshes ActivityLifecycleHelper for this activity, as onResume does.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mLightweightMode) return;
        ActivityLifecycleHelper.getInstance().updateFor(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldForcePortrait()) {
            safeSetOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 动态字体缩放
        int newFontSize = PrefsCache.getInstance().getFontSize();
        // Example: the screen opened at size 2, the user chose 3 elsewhere and came back. The
        // sizes differ, so the field becomes 3 and recreate() rebuilds the screen so getResources
        // applies the new scale. The rest of onResume is skipped because the activity is being
        // rebuilt.
        if (mCurrentFontSize != -1 && mCurrentFontSize != newFontSize) {
            mCurrentFontSize = newFontSize;
            recreate();
            return;
        }
        // Lightweight screens get the orientation and font checks but none of the floating-view,
        // data or crash handling below.
        if (mLightweightMode) return;

        ClickUtils.clearClickGuard();

        //切换activity 悬浮窗不消失
        ActivityLifecycleHelper.getInstance().updateFor(this);
        // Moves the shared floating view into this activity's root. It is removed from the
        // previous container, the container reference is pointed at this root, and any copy
        // already here is removed before adding, so it is never added twice. With no floating view
        // or root, only the container reference is updated.
        ActivityLifecycleHelper helper = ActivityLifecycleHelper.getInstance();
        ViewGroup rootView = ActivityLifecycleHelper.getRootView(this);
        try {
            if (rootView != null && helper.floatingView != null) {
                if (helper.floatingView.getParent() != rootView) {
                    if (helper.getContainer() != null && helper.floatingView.getParent() == helper.getContainer()) {
                        helper.getContainer().removeView(helper.floatingView);
                    }
                    helper.containerRef = new WeakReference<>(rootView);
                    FloatingView floatingView = helper.floatingView;
                    if (floatingView != null) {
                        rootView.removeView(floatingView);
                    }
                    rootView.addView(helper.floatingView);
                }
            } else {
                helper.containerRef = new WeakReference<>(rootView);
            }
        } catch (Exception e) {
            // Re-parenting failures are only printed, so the rest of onResume still runs.
            e.printStackTrace();
        }
        ActivityStack stack = ActivityStack.instance;
        if (stack.getActivity() != null){
            String log = "onResume:" + stack.getActivity().toString();
            TextUtils.isEmpty(log);
        }
        // Loads the first page here only when setResumeRefresh(true) was called.
        requestDataOnResume();
        PrefsCache prefsCache = PrefsCache.getInstance();
        // The IsCrash flag is cleared before MainActivity is opened, so each flag opens it only
        // once.
        boolean isCrash = false;
        try {
            isCrash = prefsCache.prefs.getBoolean("IsCrash", false);
        } catch (Throwable e) {
        }
        if (isCrash) {
            PrefsCache.getInstance().prefs.edit().putBoolean("IsCrash", false).apply();
            MainActivity.onStartActivity();
        }
        // During an active call, the floating view is shown. Otherwise, during a mic link on a
        // screen that is not a live room, it is attached asynchronously and onResume returns
        // early. In every other case show() is simply called.
        if(TUIKit.getConfigs().getGeneralConfig() != null
                && TRTCAVCallImpl.sharedInstance().isOnCalling()){
            ActivityLifecycleHelper.getInstance().show();
        }else{
            if (LiveLinkMicManager.getInstance().isLinking() && LiveService.instance != null) {
                ActivityStack liveStack = ActivityStack.instance;
                if (liveStack.getActivity() != null && !(liveStack.getActivity() instanceof LiveRoomAnchorActivity)
                        && !(liveStack.getActivity() instanceof LiveRoomAudienceActivity)) {
                    ActivityLifecycleHelper liveHelper = ActivityLifecycleHelper.getInstance();
                    TextUtils.isEmpty("UI线程 ensureFloatingView");
                    new Handler(Looper.getMainLooper()).post(new FloatingViewAttacher(liveHelper, this));
                    return;
                }
            }
            ActivityLifecycleHelper.getInstance().show();
        }
    }

    /**
     * BACK goes through back() instead of the default handling, and HOME sends the task to the
     * background. ENTER, D-pad centre and MENU act as back only when the action bar's back icon
     * has focus; other keys fall through to the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
            case KeyEvent.KEYCODE_HOME:
                moveTaskToBack(true);
                return true;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_MENU:
                if (mActionbar != null && mActionbar.getIvActionbarBackLeft().isFocused()) {
                    back();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * MainActivity is never finished by back: its task moves to the background. Other screens
     * dismiss the loading dialog and finish.
     */
    public void back() {
        if (mContext != null && !mContext.isDestroyed() && mContext.getClass() == MainActivity.class) {
            moveTaskToBack(true);
        } else {
            dismissLoading();
            finish();
        }
    }

    /**
     * The body runs at once on the calling thread; when ll_root_view is null, as in lightweight
     * mode, nothing is dismissed.
     */
    private void dismissRemoteLoginDialog() {
        if (ll_root_view != null) {
            new Runnable() {
                @Override
                public void run() {
                    if (mContext != null && mRemoteLoginDialog != null) {
                        if (mRemoteLoginDialog.isShowing()) {
                            mRemoteLoginDialog.cancel();
                        }
                        mRemoteLoginDialog = null;
                    }
                }
            }.run();
        }
    }

    /**
     * The toast shows only after the privacy agreement, with a network connection, on a live
     * screen and in full mode; otherwise the message is dropped. Posting to the root view moves
     * the call onto the main thread.
     */
    @Override
    public void showMsg(String msg) {
        if (!PrefsCache.getInstance().isPrivacyAgreed()) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (ll_root_view != null) {
            ll_root_view.post(() -> ToastUtils.show(msg));
        }
    }

    /**
     * String-resource variant of showMsg(String) with the same gates.
     */
    public void showMsg(int message) {
        if (!PrefsCache.getInstance().isPrivacyAgreed()) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
            if (ll_root_view != null) {
                ll_root_view.post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast is the application's: it shows also when the screen closes
                        // right after asking for it (showMsg(String) shows it so too).
                        if (mContext != null) {
                            ToastUtils.showRes(message);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    /**
     * Also cancels a pending auto retry. The same gates as showMsg apply, so without a network no
     * dialog appears. An existing dialog is reused, so a new message shows only after
     * dismissLoading has cleared the old one.
     */
    public void showLoading(String message) {
        mHandler.removeCallbacks(mAutoRetryRunnable);
        TextUtils.isEmpty("showLoading");
        if (!PrefsCache.getInstance().isPrivacyAgreed()) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (mContext != null && !mContext.isFinishing()) {
            if (ll_root_view != null) {
                ll_root_view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mContext != null && !mContext.isFinishing()) {
                            if (mProgressBar == null) {
                                mProgressBar = new Dialog(mContext, R.style.LoadingDialog);
                                View view = ScreenUtil2.createLoadingView(message);
                                mProgressBar.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                            mProgressBar.setCancelable(isEnableCancel);
                            if (!mProgressBar.isShowing()) {
                                try {
                                    // show() throws if the window is already gone when the posted
                                    // task runs; the error is printed and the dialog stays hidden.
                                    mProgressBar.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * In-app banner for an incoming message, with the same gates as showMsg. Sender 10 and the
     * user's own id leave the popup text unchanged. Otherwise the title is empty when anonymous,
     * the customer-service text for 1000, or the system-notice text for 100. It then falls back to
     * the expert's cached nickname, then nickName, then the sender id.
     */
    public void showNoticePop(String senderId, String nickName, String content, boolean isAnonymous) {
        if (!PrefsCache.getInstance().isPrivacyAgreed()) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            return;
        }

        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (ll_root_view != null) {
            ll_root_view.post(new Runnable() {
                @Override
                public void run() {
                    if (mContext != null && !mContext.isFinishing()) {
                        if (mNoticePop == null) {
                            mNoticePop = new NoticePopup(mContext);
                        }
                        NoticePopup noticePop = mNoticePop;
                        if (!TextUtils.isEmpty(senderId)) {
                            if ("10".equals(senderId)) {
                                TextUtils.isEmpty("系统命令");
                            } else if (senderId.equals(LoginSession.getInstance().getUserId())) {
                                TextUtils.isEmpty("自己发的消息");
                            } else {
                                Context context = App.instance;
                                noticePop.senderId = senderId;
                                noticePop.title = senderId;
                                noticePop.isAnonymous = isAnonymous;
                                if (isAnonymous) {
                                    noticePop.title = "";
                                } else if ("1000".equals(senderId)) {
                                    noticePop.title = context.getResources().getString(R.string.conversation_customer_service);
                                } else if ("100".equals(senderId)) {
                                    noticePop.title = context.getResources().getString(R.string.conversation_system_notice);
                                } else {
                                    ExpertInfo expertInfo = UserInfoManager.getInstance().getExpertInfo(senderId);
                                    if (expertInfo != null && !TextUtils.isEmpty(expertInfo.getNickName())) {
                                        noticePop.title = expertInfo.getNickName();
                                    } else if (!TextUtils.isEmpty(nickName)) {
                                        noticePop.title = nickName;
                                    }
                                }
                                noticePop.titleView.setText(noticePop.title);
                                noticePop.contentView.setText(content);
                            }
                        }
                        // The popup shows even when its text was not updated (empty sender, sender
                        // 10 or own id). The earlier timer is removed first, so each new message
                        // restarts the 10 s auto-dismiss.
                        mNoticePop.showAtLocation(ll_root_view, Gravity.TOP, 0, 0);
                        mHandler.removeCallbacks(mDismissNoticeRunnable);
                        mHandler.postDelayed(mDismissNoticeRunnable, 10 * 1000);
                    }
                }
            });
        }
    }

    /**
     * Gated by privacy and screen state but not by network, so a dialog shown while online still
     * closes after the connection drops.
     */
    @Override
    public void dismissLoading() {
        if (!PrefsCache.getInstance().isPrivacyAgreed()) {
            return;
        }

        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (ll_root_view != null) {
            ll_root_view.post(new Runnable() {
                @Override
                public void run() {
                    if (mContext != null && mProgressBar != null && mProgressBar.isShowing()) {
                        mProgressBar.cancel();
                        mProgressBar = null;
                    }
                }
            });
        }
    }

    public void dismissNoticePop() {
        if (ll_root_view != null) {
            ll_root_view.post(new Runnable() {
                @Override
                public void run() {
                    if (mContext != null && !mContext.isFinishing() && mNoticePop != null && mNoticePop.isShowing()) {
                        mNoticePop.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Makes the status view visible again if it was hidden, then shows its empty state.
     */
    public void showEmptyView(int type, int iconRes, int textRes) {
        if (mMultipleStatusView != null) {
            if (mMultipleStatusView.getVisibility() == View.GONE) {
                mMultipleStatusView.setVisibility(View.VISIBLE);
            }
            mMultipleStatusView.showNoData(type, iconRes, textRes);
        }
    }

    public void showLoadError() {
        showLoadError((String) null);
    }

    /**
     * Uses the caller's retry listener with no auto retry: a pending retry is cancelled and none
     * is scheduled.
     */
    public void showLoadError(View.OnClickListener onRetryClickListene) {
        dismissLoading();
        mHandler.removeCallbacks(mAutoRetryRunnable);
        if (mMultipleStatusView != null) {
            if (mMultipleStatusView.getVisibility() == View.GONE) {
                mMultipleStatusView.setVisibility(View.VISIBLE);
            }
            mMultipleStatusView.showLoadFail(null, null);
            mMultipleStatusView.setOnRetryClickListener(onRetryClickListene);
        }
    }

    /**
     * Default error path, for example with MAX_AUTO_RETRY 2. The first failure shows the
     * auto-retry text, the counter goes from 0 to 1 and a retry is posted in 3 s; the second goes
     * from 1 to 2 with another retry. The third finds 2 < 2 false, shows the manual-retry text and
     * schedules nothing. Retry clicks then reach onClick.
     */
    public void showLoadError(String message) {
        dismissLoading();
        mHandler.removeCallbacks(mAutoRetryRunnable);
        if (mMultipleStatusView != null) {
            if (mMultipleStatusView.getVisibility() == View.GONE) {
                mMultipleStatusView.setVisibility(View.VISIBLE);
            }
            mMultipleStatusView.setOnRetryClickListener(this);

            boolean willAutoRetry = mAutoRetryCount < MAX_AUTO_RETRY;
            String buttonText = willAutoRetry
                    ? getString(R.string.net_error_auto_retry)
                    : getString(R.string.net_empty_tip_2);
            mMultipleStatusView.showLoadFail(message, buttonText);

            if (willAutoRetry) {
                mAutoRetryCount++;
                mHandler.postDelayed(mAutoRetryRunnable, AUTO_RETRY_DELAY);
            }
        }
    }

    /**
     * Adds the given view once, as loadingView at index 0, and shows status 0; later calls keep
     * the first view and ignore the new one.
     */
    public void showCustomView(View view) {
        if (mMultipleStatusView != null) {
            if (mMultipleStatusView.getVisibility() == View.GONE) {
                mMultipleStatusView.setVisibility(View.VISIBLE);
            }
            MultipleStatusView statusView = mMultipleStatusView;
            statusView.status = 0;
            if (statusView.loadingView == null) {
                statusView.loadingView = view;
                statusView.addView(view, 0, statusView.childLayoutParams);
            }
            statusView.showStatus(statusView.status);
        }
    }

    /**
     * Replaces any existing footer content.
     */
    public void addFooter(View view) {
        if (rl_footer != null) {
            rl_footer.removeAllViews();
            rl_footer.addView(view);
        }
    }

    public void addFooter(int res) {
        if (rl_footer != null) {
            rl_footer.removeAllViews();
            View.inflate(mContext, res, rl_footer);
        }
    }

    /**
     * Subclass layouts go into the base_activity content frame instead of replacing the window
     * content, and each call replaces the previous layout. Does nothing while mLayoutContent is
     * null.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (mLayoutContent != null) {
            mLayoutContent.removeAllViews();
            View.inflate(this, layoutResID, mLayoutContent);
        }
    }

    /**
     * Shows the action bar and routes its back icon to onClick, and therefore to back().
     */
    public void setActionbar(ActionBarType actionbarType, View centerView, String textLeft, int rightResource) {
        mActionbar.setVisibility(View.VISIBLE);
        mActionbar.getIvActionbarBackLeft().setOnClickListener(this);
        mActionbar.updateActionbar(actionbarType, centerView, "", textLeft, "", rightResource, 0, 0);
    }

    public void updateListViewData() {
    }

    /**
     * Called with fresh data: it resets the auto-retry budget and cancels a pending retry. The
     * status view is hidden only for a non-empty list, so an empty result keeps the error or empty
     * view showing.
     */
    public void updateListViewData(List list) {
        mAutoRetryCount = 0;
        mHandler.removeCallbacks(mAutoRetryRunnable);
        if ((list != null && list.size() > 0) && mMultipleStatusView != null && mMultipleStatusView.getVisibility() == View.VISIBLE) {
            mMultipleStatusView.setVisibility(View.GONE);
        }
    }

    public void updateListViewData(List list, boolean isLoadMore) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        // The retry task is removed in both modes; everything after the lightweight check runs
        // only in full mode.
        mHandler.removeCallbacks(mAutoRetryRunnable);
        super.onDestroy();
        if (mLightweightMode) {
            return;
        }

        if(PrefsCache.getInstance().isPrivacyAgreed()){
            TUIKit.removeIMEventListener(mIMEventListener);//移除监听
        }

        dismissLoading();
        if (mNoticePop != null && mNoticePop.isShowing()) {
            mNoticePop.dismiss();
        }
        dismissNoticePop();
        dismissRemoteLoginDialog();
        // Drops every pending callback on mHandler, including notice timers and anything
        // subclasses posted there.
        removeMessages();
        dismissAgoraChatDialog();
        if (mPresenter != null) {
            mPresenter.detach();
        }
        if (mOtherPresenter != null) {
            int size = mOtherPresenter.size();
            for (int i = 0; i < size; i++) {
                mOtherPresenter.get(i).detach();
            }
        }
        // The receiver's activity references are cleared before unregistering, so a broadcast
        // already in delivery finds no activity.
        if (mMainReceiver != null) {
            mMainReceiver.activity=null;
            mMainReceiver.activityRef.clear();
            unregisterReceiver(mMainReceiver);
            mMainReceiver = null;
        }
    }

    private void removeMessages() {
        if (mHandler != null) {
            if (mDismissNoticeRunnable != null) {
                mHandler.removeCallbacks(mDismissNoticeRunnable);
                mDismissNoticeRunnable = null;
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 主界面广播接收器
     */
    private CallBackReceiver mMainReceiver;

    /**
     * One receiver per activity, holding it through a weak reference, for the list, live-room,
     * push, recharge, share and battery actions below. Called from initData.
     */
    public void registerMainReceiver() {
        TextUtils.isEmpty("Inside registerReceiver ");
        mMainReceiver = new CallBackReceiver();
        mMainReceiver.activityRef = new WeakReference<>(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_ORDER_LIST");
        intentFilter.addAction("ACTION_UPDATE_CALL_LIST");
        intentFilter.addAction("ACTION_UPDATE_QUESTION_LIST");
        intentFilter.addAction("ACTION_UPDATE_BLACK_LIST");
        intentFilter.addAction("ACTION_USER_OFF_LINE");
        intentFilter.addAction("ACTION_RECEIVE_MESSAGE");
        intentFilter.addAction("ACTION_BRUSH_HEAT_COUNT_DOWN");
        intentFilter.addAction("ACTION_RECHARGE_SUCCESS");
        intentFilter.addAction("com.chemtech.WXShared");
        intentFilter.addAction("ACTION_INIT_LIVE_DATA");
        intentFilter.addAction("ACTION_LIVE_AUDIENCE_ENTER");
        intentFilter.addAction("ACTION_LIVE_AUDIENCE_EXIT");
        intentFilter.addAction("ACTION_LIVE_REQUEST_JOIN_ANCHOR");
        intentFilter.addAction("ACTION_LIVE_AUDIENCE_REQUEST_JOIN_ANCHOR_TIMEOUT");
        intentFilter.addAction("ACTION_LIVE_AUDIENCE_CANCEL_REQUEST_JOIN_ANCHOR");
        intentFilter.addAction("ACTION_LIVE_RECV_ROOM_TEXT_MSG");
        intentFilter.addAction("ACTION_LIVE_RECV_ROOM_CUSTOM_MSG");
        intentFilter.addAction("ACTION_LIVE_START_TIME");
        intentFilter.addAction("ACTION_LIVE_LINK_MIC_START_TIME");
        intentFilter.addAction("ACTION_LIVE_ROOM_DESTROY");
        intentFilter.addAction("ACTION_LIVE_ANCHOR_ENTER");
        intentFilter.addAction("ACTION_LIVE_ANCHOR_EXIT");
        intentFilter.addAction("ACTION_LIVE_KICKOUT_JOIN_ANCHOR");
        intentFilter.addAction("ACTION_LIVE_RECV_ROOM_DANMU_CUSTOM_MSG");
        intentFilter.addAction("ACTION_PUSH_TPUSH_TOKEN");
        intentFilter.addAction("ACTION_PUSH_OPEN_PAGE");
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        //动态注册接收器
        if (AndroidVersion.isAtLeastRequiredVersion()) {
            ReceiverRegistrar.registerReceiver(this, mMainReceiver, intentFilter);
        } else {
            registerReceiver(mMainReceiver, intentFilter);
        }
    }

    public void setRefreshHeader(RefreshLayout refreshLayout) {
        ClassicsHeader header = new ClassicsHeader(App.instance);
        // Header is full width and 40 dp tall, with a 200 ms rebound.
        refreshLayout.setRefreshHeader(header, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(App.instance, 40.0F));
        refreshLayout.setReboundDuration(200);
    }

    /**
     * Footer moves with the content, uses the main colour and is 30 dp tall.
     */
    public void setRefreshFooter(final RefreshLayout refreshLayout) {
        ClassicsFooter footer = new ClassicsFooter(App.instance);
        footer.setSpinnerStyle(SpinnerStyle.Translate);
        footer.setAccentColor(App.instance.getResources().getColor(R.color.main_color));
        refreshLayout.setRefreshFooter(footer, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext.getApplicationContext(), 30.0F));
    }

    public void onReceivedMsg(V2TIMMessage info) {
        // Each full-mode activity registers its own IM listener, so only the topmost one turns a
        // message into a broadcast.
        if (ActivityStack.instance.getActivity() != this) {
            return;
        }
        onReceivedNewMsg(info);
    }

    /**
     * Forwards IM connection, forced-offline, expired-signature and new-message events to the
     * hooks of this activity.
     */
    private IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onConnected() {
            super.onConnected();
            onImConnectChanged(true, "");
            if (!TextUtils.isEmpty(MiPushClient.getRegId(mContext))) {
                String log = "mi getRegId:" + MiPushClient.getRegId(mContext);
                TextUtils.isEmpty(log);
            } else {
                TextUtils.isEmpty("mi getRegId:null");
            }
        }

        @Override
        public void onDisconnected(int code, String desc) {
            super.onDisconnected(code, desc);
            onImConnectChanged(false, desc);
        }

        // 帐号在其它终端登录时的回调
        @Override
        public void onForceOffline() {
            TextUtils.isEmpty("您的帐号已在其它终端登录");
            // Shows the remote-login tip and logs out, then reports the connection as lost.
            onUserOffLine(R.string.remote_login_dialog_tip);
            onImConnectChanged(false, "");
        }

        // 登录票据过期时的回调
        @Override
        public void onUserSigExpired() {
            TextUtils.isEmpty("账号已过期，请重新登录");
            onUserOffLine(R.string.user_sig_expired_tip);
        }

        @Override
        public void onNewMessage(V2TIMMessage message) {
            super.onNewMessage(message);
            // Messages from user 100 also refresh the VIP countdown information.
            if (message != null && "100".equals(message.getUserID())) {
                VipCountdown.fetchRemoteInfo();
            }
            //收到消息检查免打扰
            if (TextUtils.isEmpty(message.getGroupID())) {
                AppRouter.getInstance().getC2CNotifyOption(message.getUserID(), new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {

                    @Override
                    public void onSuccess(List<V2TIMReceiveMessageOptInfo> data)  {
                        // Receive option 2 holds the message back; any other option passes it on,
                        // once per returned entry. An empty list passes nothing on.
                        for (int i = 0; i < data.size(); i++) {
                            V2TIMReceiveMessageOptInfo info = data.get(i);
                            if (info.getC2CReceiveMessageOpt() != 2) {
                                onReceivedMsg(message);
                            }
                            Log.i("imsdk", "userId: " + info.getUserID() + ", receiveOpt: " + info.getC2CReceiveMessageOpt());
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        String log = "failure, code:" + code + ", desc:" + desc;
                        TextUtils.isEmpty(log);
                        // If the option lookup fails, the message is passed on anyway.
                        onReceivedMsg(message);
                    }
                });
            } else {
                // Group messages skip the do-not-disturb lookup.
                onReceivedMsg(message);
            }
        }
    };

    /**
     * Shows the login-elsewhere dialog titled with the given resource, behind the same gates as
     * showMsg. The dialog is built once and reused, so later calls keep the first title. The OK
     * listener's body is empty, and cancelling runs RemoteLoginCancelListener.
     */
    public void onPushRemoteLogin(int message) {
        if (!PrefsCache.getInstance().isPrivacyAgreed()) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            return;
        }

        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (mRemoteLoginDialog == null) {
            ComposeDialog dialog = DialogFactory.create(mContext, mContext);
            dialog.setTitleText(getString(message));
            String okText = getString(R.string.dialog_got_it_bt);
            dialog.okEnabled.setValue(Boolean.TRUE);
            if (!TextUtils.isEmpty(okText)) {
                dialog.setOkText(okText);
            }
            RemoteLoginOkListener okListener = new RemoteLoginOkListener();
            dialog.okEnabled.setValue(Boolean.TRUE);
            dialog.okListener = okListener;
            mRemoteLoginDialog = dialog;
        }
        mRemoteLoginDialog.setOnCancelListener(new RemoteLoginCancelListener());
        mRemoteLoginDialog.show();
    }

    /**
     * Turns an IM message into an ACTION_RECEIVE_MESSAGE broadcast limited to this app's package.
     * Text messages use their text, and voice, image, location and video use fixed preview
     * strings. Custom messages are dropped when ignored, unreadable or without text. Other element
     * types go out with an empty preview and type 0.
     */
    public void onReceivedNewMsg(V2TIMMessage message) {
        String messageContent = "";
        int type = 0;
        Intent intent = new Intent("ACTION_RECEIVE_MESSAGE");
        intent.setPackage(App.instance.getPackageName());
        intent.putExtra("targetId", message.getUserID());
        intent.putExtra("user_name", message.getNickName());
        intent.putExtra("is_question_push", false);
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) { //消息为类型为TextMessage时获取
            messageContent = message.getTextElem().getText();
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            messageContent = App.instance.getString(R.string.rc_message_content_voice);
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            messageContent = App.instance.getString(R.string.rc_message_content_image);
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
            messageContent = App.instance.getString(R.string.rc_message_content_location);
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            messageContent = App.instance.getString(R.string.rc_message_content_sight);
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem() != null && message.getCustomElem().getData() != null) {
            if (MessageInfoUtil.isOnlineIgnoredDialing(message.getCustomElem().getData()) || MessageInfoUtil.isQuestionAnswer(message.getCustomElem().getData())) {
                TextUtils.isEmpty("ignore online invitee message");
                return;
            }
            String data = null;
            try {
                data = new String(message.getCustomElem().getData(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }
            MessageData info = null;
            // Only data containing uid is parsed as MessageData; anything else leaves info null
            // and the message is dropped.
            if (!TextUtils.isEmpty(data) && data.contains("uid")) {
                info = new Gson().fromJson(data, MessageData.class);
            }
            if (info != null && !TextUtils.isEmpty(info.getText())) {
                messageContent = info.getText();
                type = info.getType();
            } else {
                return;
            }
        }
        TextUtils.isEmpty("onReceivedNewMsg:");
        intent.putExtra("msg_content", messageContent);
        intent.putExtra("msg_type", type);
        App.instance.sendBroadcast(intent);
    }

    /**
     * Acts only when this is the top activity. With activityCount at 0 or less, type 200 plays
     * sound 3 and other types do nothing. Otherwise, outside conversation, question-detail and
     * live-room screens, type 200 plays sound 3, others play sound 0, and the notice popup shows.
     */
    public void onReceivedMsg(String userId, String nickName, String content, int type, boolean isAnonymous) {
        ActivityStack stack = ActivityStack.instance;
        if (stack.getActivity() == this) {
            AppRouter.getInstance();
            if (App.instance.activityCount <= 0) {
                if ("109331".equals(type == 200 ? "109331" : "103065")) {
                    SoundEffectPlayer.getInstance().playSound(3);
                    return;
                }
            } else if (!(stack.getActivity() instanceof ConversationActivity)//如果在聊天界面则不显示弹框
                    && !(stack.getActivity() instanceof QuestionDetailListActivity)
                    && !(stack.getActivity() instanceof LiveRoomAudienceActivity)
                    && !(stack.getActivity() instanceof LiveRoomAnchorActivity)) {
                if (type == 200) {
                    SoundEffectPlayer.getInstance().playSound(3);
                } else {
                    SoundEffectPlayer.getInstance().playSound(0);
                }
                showNoticePop(userId, nickName, content, isAnonymous);
            }
        }
    }

    /**
     * Every lookup sets scaledDensity to density times the ratio for the app font size, so sp
     * values follow the in-app setting. Example: density 3.0 with a ratio of 1.15 gives 3.45. The
     * shared DisplayMetrics object is changed in place.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getDisplayMetrics() != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            float scaleRatio = ScaleRatioHelper.Calculator.getScaleRatio(PrefsCache.getInstance().getFontSize());
            displayMetrics.scaledDensity = displayMetrics.density * scaleRatio;
        }
        return resources;
    }

    /**
     * Pull-to-refresh and tab selection reload the first page; load-more calls getNextData, which
     * starts nothing in this class.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        getFirstData();
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
        getNextData();
    }

    public void onTabSelectedRefresh(TabLayout.Tab tab) {
        getFirstData();
    }

    public void setActionbar(ActionBarType actionbarType, String textLeft, String textTitle, int leftResource) {
        mActionbar.setVisibility(View.VISIBLE);
        mActionbar.getIvActionbarBackLeft().setOnClickListener(this);
        mActionbar.updateActionbar(actionbarType, null, textLeft, textTitle, "", leftResource, 0, 0);
    }

    public void setActionbar(ActionBarType actionbarType, String textLeft, String textTitle, int leftResource, int rightResource) {
        mActionbar.setVisibility(View.VISIBLE);
        mActionbar.getIvActionbarBackLeft().setOnClickListener(this);
        mActionbar.updateActionbar(actionbarType, null, textLeft, textTitle, "", leftResource, rightResource, 0);
    }

    public void applyFontSize() {
    }

    public void setLoadingEnableCancel(boolean isEnableCancel) {
        this.isEnableCancel = isEnableCancel;
    }

    /**
     * This variant uses the left text, not the back icon, as the back control.
     */
    public void setActionbar(String textLeft, String textTitle, String rightText){
        mActionbar.setVisibility(View.VISIBLE);
        mActionbar.getTvActionbarLeft().setOnClickListener(this);
        mActionbar.updateActionbar(ActionBarType.ACTIONBAR_TYPE_OF_LEFT_TEXT_CENTER_TEXT_RIGHT_TEXT,null,textLeft, textTitle, rightText,0,0,0);
    }

    /**
     * Cancels the dialog if it is showing and drops the reference; called from onDestroy.
     */
    public void dismissAgoraChatDialog() {
        if (mAgoraChatDialog != null) {
            if (mAgoraChatDialog.isShowing()) {
                mAgoraChatDialog.cancel();
            }
            mAgoraChatDialog = null;
        }
    }

    public boolean isNavigationBarsVisible() {
        return isNavigationBarsVisible;
    }

}
