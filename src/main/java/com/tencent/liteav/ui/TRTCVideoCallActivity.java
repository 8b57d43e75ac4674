/*
 * Runs the screen for one voice or video call. Static entry points write the peer id, media type
 * and call style into CallSessionStore's prefs and launch the activity, and the activity reads
 * those prefs to build its layout. onResume collects runtime permissions through a dialog; once
 * they are granted, createCall places an outgoing call through the TRTCAVCallImpl singleton, which
 * also owns the video layout manager that this screen attaches and detaches. Call progress arrives
 * as typed events on FlowLaunchersKt.eventChannel, subscribed in initView, and drives the timer,
 * the network banner, remote video and the switch to in-call controls. The presenter posts the AI
 * case-record and transcription requests, while call records and finished transcript lines go to
 * local repositories through RecordStoreBase.execute.
 */
package com.tencent.liteav.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.model.TranscriberMessageModel;
import com.tencent.liteav.ui.videolayout.TRTCVideoLayout;
import com.tencent.liteav.ui.videolayout.TRTCVideoLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;
import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

import unnamed.ActionRunnable;
import unnamed.ActivityConsumer;
import unnamed.ActivityLifecycleHelper;
import unnamed.ActivityNavigator;
import unnamed.ActivityStack;
import unnamed.AgoraCallInfo;
import unnamed.AgoraUserEvent;
import unnamed.AiTranscriptionCallback;
import unnamed.AiCallListener;
import unnamed.AiRecordStatusContract;
import unnamed.AiRecordStatusEvent;
import unnamed.AiRecordStatusRequester;
import unnamed.AndroidVersion;
import unnamed.GeiliApi;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.JvmClassMappingKt;
import androidx.core.util.Consumer;
import io.reactivex.Flowable;
import unnamed.AppRouter;
import unnamed.AppStateManager;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import unnamed.BatteryState;
import unnamed.CallRecord;
import unnamed.CallRecord2;
import unnamed.ExpertChatRecord;
import com.peltavan.android.full.user.conversation.data.ExpertChatRecordRepository;
import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;
import com.peltavan.android.full.user.conversation.data.UserChatRecordRepository;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import unnamed.CallSessionStore;
import unnamed.CallStateEvent;
import unnamed.CallStatusCallback;
import unnamed.IconFontLoader;
import unnamed.ComposeDialog;
import unnamed.ConnectionStatusEvent;
import unnamed.DelayedRunnable;
import unnamed.DeleteRecordCallback;
import unnamed.DensityUtil;
import unnamed.DialogFactory;
import unnamed.DialogPolicy;
import unnamed.ExpertCallRecordManager;
import unnamed.ExpertInfo;
import unnamed.FilterIsInstanceFlow3;
import unnamed.FlowLaunchersKt;
import unnamed.HmsLogUtils;
import unnamed.ImageLoadUtils;
import unnamed.ImageSuccessTask;
import unnamed.LiveLinkMicManager;
import unnamed.LoginSession;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.PreferenceUtils;
import unnamed.PrefsCache;
import unnamed.PresenterState;
import unnamed.RequestParams;
import com.peltavan.android.netlib.util.rx.RxUtils;
import io.reactivex.FlowableTransformer;
import unnamed.SoundEffectPlayer;
import unnamed.StartTimeEvent;
import unnamed.StatusBarUtil;
import unnamed.StringHelper;
import unnamed.TRTCStatsEvent;
import unnamed.TypeFilterFlow;
import unnamed.RecordStoreBase;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.TranscriberEvent;
import unnamed.UpdateStatusCallback;
import unnamed.UserConfigStore;
import unnamed.UserInfo;
import unnamed.UserChatRecordEntity;
import unnamed.UserInfoManager;
import unnamed.VideoAvailableEvent;

/**
 * mPresenter, assigned in initPresenter, is the AiRecordStatusRequester that every network request
 * here goes through. The SensorEventListener side is used only by the proximity sensor that
 * createPower registers.
 */
public class TRTCVideoCallActivity extends BaseActivity<AiRecordStatusRequester>
    implements AiCallListener, SensorEventListener {
    private static final String TAG = "TRTCVideoCallActivity";

    /**
     * View references bound in initView. Each bt_ container is the click target, and its paired
     * iv_ TextView draws an icon glyph using mIconFont rather than an image.
     */
    private LinearLayout bt_answer;
    private LinearLayout bt_end;
    private LinearLayout bt_mute;
    private LinearLayout bt_hans_free;
    private LinearLayout bt_switch_to_voice;
    private LinearLayout bt_switch_camera;
    /**
     * Minimise button. initView pushes its top margin down by the status bar height because the
     * screen is full screen.
     */
    private TextView bt_zoo_out;
    private ImageView iv_portrait;
    private FrameLayout rl_trtc;
    private TextView tv_switch_to_voice;
    private TextView tv_name;
    private TextView tv_end;
    private TextView tv_net_status;
    private TextView tv_max_time;
    private TextView tv_tip;
    private TextView tv_time;
    private TextView iv_end;
    private TextView iv_answer;
    private TextView iv_mute;
    private TextView iv_hans_free;
    private TextView iv_switch_to_voice;
    private TextView iv_switch_camera;
    private TextView tv_mute;
    /**
     * Shown by onResume only on API 31 and up, while at least one of the three Bluetooth
     * permissions is missing; its click requests the missing ones.
     */
    private TextView mBtBluetooth;
    private ConstraintLayout bt_AI;
    /**
     * The AI case-record panel. bt_AI toggles it, and scheduleAiCaseRecordAutoCollapse shrinks it
     * away three seconds after updateView shows the in-call controls.
     */
    private ShadowConstraintLayout mBtOpenCaseRecord;
    /**
     * Bubble showing the latest transcript text. onLoadCacheWebView hides it when an event carries
     * no text.
     */
    private ShadowLinearLayout mSLlCurrentConversation;
    private TextView mTvCurrentConversation;

    private View bg_AI;
    private ImageView iv_AI;
    private TextView tv_AI;

    /**
     * Second row of bottom controls; updateView shows it only for media type 2.
     */
    private LinearLayout ll_bottom_2;

    // 案例记录
    private TextView mTvOpenCaseRecordTitle;
    private TextView mTvOpenCaseRecordTip;
    private TextView mTvCallRecordTip;
    private ImageView mIvSwitchCaseRecord;
    /**
     * Delete-record group. updateCaseRecordSwitchView shows it only while this side's record
     * switch is off.
     */
    private Group mGDeleteCaseRecord;
    private TextView mTvCaseRecordStatus;
    /**
     * Status strip, visible while either side has its switch on. The two dots below it show this
     * side (left) and the other party (right), green when on and grey when off.
     */
    private ShadowLinearLayout mSllCaseRecordStatus;
    private ShadowLinearLayout mPointLeft;
    private ShadowLinearLayout mPointRight;
    private View mVCaseRecordLine;
    private TextView mTvDeleteCaseRecordTip;
    private TextView mTvDeleteCaseRecordTip2;
    /**
     * Created lazily by showDeleteAiCaseRecord, reused afterwards, and dropped in dismissDialog.
     */
    private ComposeDialog mDeleteAiCaseDialog;

    /**
     * The handler is created lazily on the main looper. The runnable is non-null only while an
     * auto-collapse is pending, and both cancelAiCaseRecordAutoCollapse and onAutoCollapseTimeout
     * clear it.
     */
    private Handler mAiPanelAutoCollapseHandler;
    private Runnable mAiPanelAutoCollapseRunnable;

    /**
     * Proximity fields set only by createPower, and only for media types other than 2. onDestroy
     * null-checks them. onSensorChanged can use mWakeLock without a check because the listener is
     * registered only after the wake lock exists.
     */
    Sensor mSensor;
    PowerManager mPowerManager;
    PowerManager.WakeLock mWakeLock;
    SensorManager sensorManager;

    /**
     * Own and other party's AI record switch (status value 1 means on), plus whether the
     * transcription task was reported started. insertUserCallRecordData needs both switches on.
     */
    private boolean isCaseRecordSwitch;
    private boolean isCaseRecordSwitchParty;
    private boolean isOpenAiTranscriptionTask;

    /**
     * Call start time in epoch milliseconds. It stays 0 until the first StartTimeEvent, and record
     * insertion waits until it is positive.
     */
    private long mStartTime;

    /**
     * View model whose userDetail live data feeds updateView(BaseFriendEntity) through
     * onPresenterUserUpdated.
     */
    private PresenterState mUserDetailViewModel;

    private Typeface mIconFont;

    private ImageView bt_orientation;

    /**
     * Both dialogs are created on first use, reused, and released in dismissDialog.
     */
    private ComposeDialog mPermissionDialog;
    private ComposeDialog mTipDialog;
    /**
     * State for the hidden debug toggle: the tap count, the time of the last tap, and whether
     * tv_debug_stats is showing.
     */
    private int mDebugClickCount = 0;
    private long mLastDebugClickTime = 0;
    private boolean mDebugStatsVisible = false;
    private TextView tv_debug_stats;

    /**
     * Last status the presenter delivered to getAiCaseRecordStatus; null is treated as both
     * switches off.
     */
    private AiRecordStatusContract.Status mAiRecordStatusEntity;

    /**
     * Static bridge used by the click lambda in initView so the tap goes to the instance method.
     */
    public static void onDebugAreaClick(TRTCVideoCallActivity activity, View view) {
        activity.toggleDebugStats(view);
    }

    // 连续点击 5 次（间隔不超过 1 秒）切换调试数据显示
    private void toggleDebugStats(View view) {
        // Trace: taps at 0, 400, 800, 1200 and 1600 ms reach a count of 5 and flip the panel. A
        // gap longer than 1000 ms resets the count to 0 before this tap is added, so that tap
        // counts as 1.
        long now = System.currentTimeMillis();
        if (now - mLastDebugClickTime > 1000) {
            mDebugClickCount = 0;
        }
        mLastDebugClickTime = now;
        mDebugClickCount++;
        // The count is reset after a flip, so turning the panel back needs five fresh taps.
        if (mDebugClickCount >= 5) {
            mDebugClickCount = 0;
            mDebugStatsVisible = !mDebugStatsVisible;
            tv_debug_stats.setVisibility(mDebugStatsVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stats events are dropped unless the debug panel is visible, so nothing is formatted during
     * normal calls. initView subscribes this handler through FilterIsInstanceFlow3.
     */
    public void onTRTCStats(TRTCStatsEvent event) {
        if (!mDebugStatsVisible || tv_debug_stats == null) {
            return;
        }
        String qualityName;
        // Quality codes 1 to 3 map to named profiles with their bitrates. Any other code falls
        // through to a label that carries the raw number.
        switch (event.audioQuality) {
            case 1:
                qualityName = "SPEECH(16kbps)";
                break;
            case 2:
                qualityName = "DEFAULT(50kbps)";
                break;
            case 3:
                qualityName = "MUSIC(128kbps)";
                break;
            default:
                qualityName = "\u672a\u77e5(" + event.audioQuality + ")";
                break;
        }

        // Joins RTT, up and down loss rates, byte totals formatted by formatBytes, the local and
        // remote audio and video bitrates, the quality name and the weak-network flag into one
        // multi-line block.
        String stats = "===== TRTC \u5b9e\u65f6\u6570\u636e =====\n\u7f51\u7edc\u5ef6\u65f6(RTT):     " + event.rtt
            + " ms\n\u4e0a\u884c\u4e22\u5305\u7387:        " + event.upLossRate
            + "%\n\u4e0b\u884c\u4e22\u5305\u7387:        " + event.downLossRate
            + "%\n\u4e0a\u884c\u6d41\u91cf:          " + formatBytes(event.upBytes)
            + "\n\u4e0b\u884c\u6d41\u91cf:          " + formatBytes(event.downBytes)
            + "\n\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n\u672c\u5730\u97f3\u9891\u7801\u7387:      "
            + event.localAudioBitrate
            + " kbps\n\u672c\u5730\u89c6\u9891\u7801\u7387:      " + event.localVideoBitrate
            + " kbps\n\u8fdc\u7aef\u97f3\u9891\u7801\u7387:      " + event.remoteAudioBitrate
            + " kbps\n\u8fdc\u7aef\u89c6\u9891\u7801\u7387:      " + event.remoteVideoBitrate
            + " kbps\n\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n\u97f3\u8d28\u6863\u4f4d:          "
            + qualityName + "\n\u5f31\u7f51\u964d\u7ea7:          "
            + (event.weakNetworkDowngraded ? "\u5df2\u964d\u7ea7" : "\u6b63\u5e38");
        tv_debug_stats.setText(stats);
    }

    /**
     * Example results: 1023 gives "1023 B", 1536 gives "1.5 KB", 1048576 gives "1.00 MB".
     * String.format uses the default locale, so the decimal separator can differ between devices.
     */
    private String formatBytes(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format("%.1f KB", bytes / 1024.0);
        return String.format("%.2f MB", bytes / (1024.0 * 1024));
    }

    /**
     * Status -1 shows the lost-connection text and 1 shows the poor-network text. Any other value,
     * including 0, hides the banner.
     */
    public void onConnectionStatus(ConnectionStatusEvent event) {
        int quality = event.status;
        if (quality == -1) {
            tv_net_status.setText(R.string.call_connection_lost);
            tv_net_status.setVisibility(View.VISIBLE);
        } else if (quality == 1) {
            tv_net_status.setText(R.string.call_net_bad);
            tv_net_status.setVisibility(View.VISIBLE);
        } else {
            tv_net_status.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing happens when the layout manager is absent or has no layout for the event's user.
     * When a layout exists, its availability flag is updated first, then rendering is started into
     * its video view or stopped. The return after startRemoteView keeps stopRemoteView from
     * running on the available path.
     */
    public void onVideoAvailable(VideoAvailableEvent event) {
        if (TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc() != null) {
            TRTCVideoLayoutManager layoutManagerTrtc = TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc();
            String userId = event.userId;
            boolean videoAvailable = event.videoAvailable;
            TRTCVideoLayout layout = layoutManagerTrtc.findCloudViewView(userId);
            if (layout != null) {
                layout.setVideoAvailable(videoAvailable);
                if (videoAvailable) {
                    TRTCAVCallImpl.sharedInstance().startRemoteView(userId, layout.getVideoView());
                    return;
                }
                TRTCAVCallImpl.sharedInstance().stopRemoteView(userId);
            }
        }
    }

    /**
     * Fired through the event channel; it re-requests the AI record status for the current call
     * id.
     */
    public void onUpdateAiRecordStatus(AiRecordStatusEvent event) {
        if (mPresenter != null) {
            mPresenter.requestStatus(CallSessionStore.getInstance().getCallId());
        }
    }

    /**
     * When a call id is still stored but no call is active, a CallStateEvent(0) is emitted instead
     * of opening the screen. When a call is active, the existing activity is brought to the front.
     * In every other case nothing happens.
     */
    public static void onStartActivity() {
        TextUtils.isEmpty("onStartActivity");
        if (!TextUtils.isEmpty(CallSessionStore.getInstance().getCallId())
            && !TRTCAVCallImpl.sharedInstance().isOnCalling()) {
            TextUtils.isEmpty("有通话结束数据没有上传");

            CallStateEvent item = new CallStateEvent(0);
            FlowLaunchersKt.eventChannel.tryEmit(item);
        } else {
            if (TRTCAVCallImpl.sharedInstance().isOnCalling()) {
                ActivityNavigator.bringToFront(TRTCVideoCallActivity.class);
            }
        }
    }

    /**
     * The guards run in order: already in a call, live link-mic active, empty peer id, not logged
     * in, calling oneself. Each one returns before any session state is touched.
     */
    public static void onStartCallOutActivity(String acrossId, String orderId, String name, String faceImage,
        int mediaType) {
        TextUtils.isEmpty("onStartCallOutActivity");
        if (TRTCAVCallImpl.sharedInstance().isOnCalling()) {
            ToastUtils.show(R.string.voice_call_int);
            return;
        }
        if (LiveLinkMicManager.getInstance().isLinking()) {
            ToastUtils.show(R.string.live_link_mic_ing);
            return;
        }
        if (TextUtils.isEmpty(acrossId)) {
            return;
        }
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        if (acrossId.equals(LoginSession.getInstance().getUserId())) {
            ToastUtils.show(R.string.call_me_toast);
            return;
        }

        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
        }

        SoundEffectPlayer.getInstance().playSound(6);
        Intent intent = new Intent(App.instance, TRTCVideoCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Outgoing calls store call style 1 and no call id here, unlike startBeingCall. createCall
        // later places the call only when the stored call id is numeric.
        CallSessionStore.getInstance().clear();

        CallSessionStore.getInstance().prefs.edit().putString("AgoraAcrossId", acrossId).apply();
        CallSessionStore.getInstance().prefs.edit().putInt("AgoraMediaType", mediaType).apply();
        CallSessionStore.getInstance().prefs.edit().putInt("AgoraCallStyle", 1).apply();
        CallSessionStore.getInstance().prefs.edit().putString("AgoraOrderId", orderId).apply();
        CallSessionStore.getInstance().prefs.edit().putString("AgoraName", name).apply();
        PreferenceUtils.putStringPreference(CallSessionStore.getInstance().prefs, "AgoraFaceImage", faceImage);

        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. Request code 2 with FLAG_UPDATE_CURRENT reuses any existing pending intent under
        // that code.
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(App.instance, 2, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            TextUtils.isEmpty(e.getMessage());
        }
    }

    /**
     * Incoming-call entry. It stores the call id, the peer and call style 2. It skips the busy,
     * link-mic and self-call checks of the outgoing path, and any failure to start the activity is
     * caught.
     */
    public static void startBeingCall(String callId, String acrossId, int mediaType) {
        TextUtils.isEmpty("startBeingCall");

        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
        }
        CallSessionStore.getInstance().clear();
        CallSessionStore.getInstance().setCallId(callId);

        CallSessionStore.getInstance().prefs.edit().putString("AgoraAcrossId", acrossId).apply();
        CallSessionStore.getInstance().prefs.edit().putInt("AgoraMediaType", mediaType).apply();
        CallSessionStore.getInstance().prefs.edit().putInt("AgoraCallStyle", 2).apply();
        Intent intent = new Intent(App.instance, TRTCVideoCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        try {
            App.instance.startActivity(intent);
        } catch (Exception e) {
            TextUtils.isEmpty("startBeingCall 启动Activity失败:" + e.getMessage());
        }
    }

    @Override
    public void setMaxTime() {
        String txt = "";
        int max = CallSessionStore.getInstance().getMaxTime();
        if (max != 0) {
            if (max >= 3600) {
                txt = mContext.getString(
                        R.string.voice_call_time_max_hms, max / 3600, (max % 3600) / 60, max % 60);
            } else if (max >= 60) {
                txt = mContext.getString(R.string.voice_call_time_max_ms, (max % 3600) / 60, max % 60);
            } else {
                txt = mContext.getString(R.string.voice_call_time_max_s, max % 60);
            }
        }

        tv_max_time.setText(txt);
        tv_max_time.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean shouldForcePortrait() {
        return false;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        TextUtils.isEmpty("UI线程 initPresenter");

        mPresenter = new AiRecordStatusRequester(mContext, this);
        mUserDetailViewModel = new ViewModelProvider(this).get(PresenterState.class);
        mUserDetailViewModel.userDetail.observe(this, (BaseFriendEntity item) -> onPresenterUserUpdated(this, item));
        CallSessionStore.getInstance().getAcrossId();
    }

    @Override
    public void initData() {
        super.initData();
        TextUtils.isEmpty("initData");

        mIconFont = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, mContext.getAssets());

        if (CallSessionStore.getInstance().getCallStyle() == 2) {
            ExpertInfo entity = UserInfoManager.getInstance().getExpertInfo(CallSessionStore.getInstance().getAcrossId());
            if (entity == null
                    || TextUtils.isEmpty(entity.getName())
                    || TextUtils.isEmpty(entity.getFaceImage())) {
                if (mUserDetailViewModel != null) {
                    mUserDetailViewModel.loadUserDetail(CallSessionStore.getInstance().getAcrossId());
                }
            } else {
                CallSessionStore callSession = CallSessionStore.getInstance();
                String expertName = entity.getName();
                callSession.prefs.edit().putString("AgoraName", expertName).apply();
                CallSessionStore callSession2 = CallSessionStore.getInstance();
                String faceImage = entity.getFaceImage();
                PreferenceUtils.putStringPreference(callSession2.prefs, "AgoraFaceImage", faceImage);
            }
        }
    }

    @Override
    public void initView() {
        TextUtils.isEmpty("initView");

        // Keeps the display on while this window is shown; voice calls additionally use the
        // proximity wake lock from createPower.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.videocall_activity_online_call);
        rl_trtc = findViewById(R.id.rl_trtc);
        iv_portrait = findViewById(R.id.iv_portrait);
        tv_name = findViewById(R.id.tv_name);
        tv_tip = findViewById(R.id.tv_tip);
        tv_time = findViewById(R.id.tv_time);
        tv_max_time = findViewById(R.id.tv_max_time);
        tv_net_status = findViewById(R.id.tv_net_status);
        bt_zoo_out = findViewById(R.id.bt_zoo_out);
        bt_end = findViewById(R.id.bt_end);
        iv_end = findViewById(R.id.iv_end);
        tv_end = findViewById(R.id.tv_end);
        bt_answer = findViewById(R.id.bt_answer);
        iv_answer = findViewById(R.id.iv_answer);
        bt_mute = findViewById(R.id.bt_mute);
        iv_mute = findViewById(R.id.iv_mute);
        bt_hans_free = findViewById(R.id.bt_hans_free);
        iv_hans_free = findViewById(R.id.iv_hans_free);
        bt_switch_to_voice = findViewById(R.id.bt_switch_to_voice);
        ll_bottom_2 = findViewById(R.id.ll_bottom_2);
        iv_switch_to_voice = findViewById(R.id.iv_switch_to_voice);
        bt_switch_camera = findViewById(R.id.bt_switch_camera);
        iv_switch_camera = findViewById(R.id.iv_switch_camera);
        tv_switch_to_voice = findViewById(R.id.tv_switch_to_voice);

        tv_mute = findViewById(R.id.tv_mute);
        mBtBluetooth = findViewById(R.id.mBtBluetooth);

        mSllCaseRecordStatus = findViewById(R.id.mSllCaseRecordStatus);
        mPointLeft = findViewById(R.id.mPointLeft);
        mPointRight = findViewById(R.id.mPointRight);
        mTvCaseRecordStatus = findViewById(R.id.mTvCaseRecordStatus);
        mBtOpenCaseRecord = findViewById(R.id.mBtOpenCaseRecord);
        mTvOpenCaseRecordTitle = findViewById(R.id.mTvOpenCaseRecordTitle);
        mTvOpenCaseRecordTip = findViewById(R.id.mTvOpenCaseRecordTip);
        mIvSwitchCaseRecord = findViewById(R.id.mIvSwitchCaseRecord);
        mVCaseRecordLine = findViewById(R.id.mVCaseRecordLine);
        mTvDeleteCaseRecordTip = findViewById(R.id.mTvDeleteCaseRecordTip);
        mTvDeleteCaseRecordTip2 = findViewById(R.id.mTvDeleteCaseRecordTip2);
        mTvCallRecordTip = findViewById(R.id.mTvCallRecordTip);
        mSLlCurrentConversation = findViewById(R.id.mSLlCurrentConversation);
        mTvCurrentConversation = findViewById(R.id.mTvCurrentConversation);
        mGDeleteCaseRecord = findViewById(R.id.mGDeleteCaseRecord);

        bt_AI = findViewById(R.id.bt_AI);
        bg_AI = findViewById(R.id.bg_AI);
        iv_AI = findViewById(R.id.iv_AI);
        tv_AI = findViewById(R.id.tv_AI);
        bt_orientation = findViewById(R.id.bt_orientation);
        tv_debug_stats = findViewById(R.id.tv_debug_stats);

        bt_zoo_out.setTypeface(mIconFont);
        iv_end.setTypeface(mIconFont);
        iv_answer.setTypeface(mIconFont);
        iv_mute.setTypeface(mIconFont);
        iv_hans_free.setTypeface(mIconFont);
        iv_switch_to_voice.setTypeface(mIconFont);
        iv_switch_camera.setTypeface(mIconFont);

        bt_end.setOnClickListener(this);
        bt_answer.setOnClickListener(this);
        bt_zoo_out.setOnClickListener(this);
        bt_switch_to_voice.setOnClickListener(this);
        bt_switch_camera.setOnClickListener(this);
        bt_hans_free.setOnClickListener(this);
        bt_mute.setOnClickListener(this);
        bt_AI.setOnClickListener(this);
        mBtBluetooth.setOnClickListener(this);

        mIvSwitchCaseRecord.setOnClickListener(this);
        mTvDeleteCaseRecordTip2.setOnClickListener(this);
        bt_orientation.setOnClickListener(this);

        // Taps on the root view feed the five-tap debug toggle.
        findViewById(R.id.activity_voice_chat_view).setOnClickListener(
            view -> onDebugAreaClick(this, view));

        // The cast requires bt_zoo_out's parent to be a RelativeLayout; another parent type would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams bt_zoo_outLP = (RelativeLayout.LayoutParams) bt_zoo_out.getLayoutParams();
        bt_zoo_outLP.topMargin = (int) (StatusBarUtil.getStatusBarHeight(mContext) + getResources().getDimension(
                R.dimen.local_preview_margin_top));
        bt_zoo_out.setLayoutParams(bt_zoo_outLP);

        CallSessionStore callSession = CallSessionStore.getInstance();
        String faceImage = "";
        // If reading the avatar throws, the empty default remains and the avatar loader receives
        // an empty string.
        try {
            faceImage = callSession.prefs.getString("AgoraFaceImage", "");
        } catch (Throwable th) {
        }
        ImageLoadUtils.loadUserAvatar(iv_portrait, faceImage);
        tv_name.setText(CallSessionStore.getInstance().getName());
        // Incoming calls (style 2) show the answer button, label the end button as refuse, and
        // pick the tip by media type: 1 gets the voice text, anything else the video text.
        // Outgoing voice calls show the hands-free button, unselected.
        if (CallSessionStore.getInstance().getCallStyle() == 2) {
            tv_end.setText(R.string.bt_refuse);
            bt_answer.setVisibility(View.VISIBLE);
            if (CallSessionStore.getInstance().getMediaType() == 1) {
                tv_tip.setText(R.string.voice_call_in_tip);
            } else {
                tv_tip.setText(R.string.video_call_in_tip);
            }
        } else {
            if (CallSessionStore.getInstance().getMediaType() == 1) {
                bt_hans_free.setVisibility(View.VISIBLE);
                bt_hans_free.setSelected(false);
                setHansFreeView(bt_hans_free.isSelected());
            }
        }

        // Media type 2 moves the avatar into a small top-right square. The name, tip and
        // maximum-time label are stacked to its left, so the centre stays free for the video
        // layouts.
        if (CallSessionStore.getInstance().getMediaType() == 2) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.call_portrait_width),
                    (int) getResources().getDimension(R.dimen.call_portrait_width));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = (int) getResources().getDimension(
                    R.dimen.local_preview_margin_top);
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext)
                    + (int) getResources().getDimension(R.dimen.local_preview_margin_top);
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.public_margin);
            iv_portrait.setLayoutParams(layoutParams);

            // 名字布局
            RelativeLayout.LayoutParams tv_name2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_name2.addRule(RelativeLayout.LEFT_OF, R.id.iv_portrait);
            tv_name2.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_portrait);
            tv_name2.addRule(RelativeLayout.RIGHT_OF, R.id.bt_zoo_out);
            tv_name2.topMargin = DensityUtil.dpToPx(mContext, 10.0F);
            tv_name.setGravity(Gravity.RIGHT);
            tv_name.setLayoutParams(tv_name2);

            // 时间布局
            RelativeLayout.LayoutParams tv_max_time2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_max_time2.addRule(RelativeLayout.LEFT_OF, R.id.iv_portrait);
            tv_max_time2.addRule(RelativeLayout.BELOW, R.id.tv_tip);
            tv_max_time2.topMargin = DensityUtil.dpToPx(mContext, 8.0F);
            tv_max_time.setLayoutParams(tv_max_time2);

            // 邀请语布局
            RelativeLayout.LayoutParams tv_tip2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_tip2.addRule(RelativeLayout.LEFT_OF, R.id.iv_portrait);
            tv_tip2.addRule(RelativeLayout.BELOW, R.id.tv_name);
            tv_tip.setLayoutParams(tv_tip2);
            // This replaces the tip set above, so a video call shows this text for both call
            // styles.
            tv_tip.setText(R.string.voice_call_out_tip);

            // Only when the layout manager exists: local preview starts in the caller's own
            // layout. When the engine is already in a room, as on a reopened screen, the remote
            // stream is attached again as well.
            if ((TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc()) != null) {
                // 打开本地预览
                TRTCVideoLayout localView = getLocalView();
                if (localView != null) {
                    TRTCAVCallImpl.sharedInstance().openCamera(true, localView.getVideoView());
                }
                // 如果已经在通话中，启动远端视频的接收
                if (TRTCAVCallImpl.sharedInstance().isInRoom()) {
                    TextUtils.isEmpty("当前正在通话");
                    TRTCVideoLayout remoteView = getRemoteView();
                    if (remoteView != null) {
                        remoteView.setVideoAvailable(true);
                        TRTCAVCallImpl.sharedInstance().startRemoteView(CallSessionStore.getInstance().getAcrossId(),
                            remoteView.getVideoView());
                    }
                }
                // A View can have only one parent, and addView throws if the manager is still
                // attached elsewhere. That is why finish and onDestroy detach it from rl_trtc.
                rl_trtc.removeAllViews();
                rl_trtc.addView(TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc());
            }
        }

        // Fetches the AI record switch state for this call; its answer is applied through
        // getAiCaseRecordStatus.
        if (mPresenter != null) {
            mPresenter.requestStatus(CallSessionStore.getInstance().getCallId());
        }

        // The orientation button appears here only when a video call is already in a room. For new
        // calls, updateView shows it after connecting.
        if (CallSessionStore.getInstance().getMediaType() == 2
            && TRTCAVCallImpl.sharedInstance().isInRoom()) {
            bt_orientation.setVisibility(View.VISIBLE);
        }

        // Each subscription filters the shared event channel to one event type and hands it to one
        // handler, with the activity passed as the lifecycle owner.
        FlowLaunchersKt.launchInLifecycle(this, FlowKt.filterIsInstance(
            FlowLaunchersKt.eventChannel, JvmClassMappingKt.getKotlinClass(StartTimeEvent.class)), (Consumer<StartTimeEvent>) this::onStartTimeRunnable);
        FlowLaunchersKt.launchInLifecycle(this, FlowKt.filterIsInstance(
            FlowLaunchersKt.eventChannel, JvmClassMappingKt.getKotlinClass(ConnectionStatusEvent.class)), (Consumer<ConnectionStatusEvent>) this::onConnectionStatus);
        FlowLaunchersKt.launchInLifecycle(this, new FilterIsInstanceFlow3<TRTCStatsEvent>(
            FlowLaunchersKt.eventChannel), (Consumer<TRTCStatsEvent>) this::onTRTCStats);
        FlowLaunchersKt.launchInLifecycle(this, FlowKt.filterIsInstance(
            FlowLaunchersKt.eventChannel, JvmClassMappingKt.getKotlinClass(AiRecordStatusEvent.class)), (Consumer<AiRecordStatusEvent>) this::onUpdateAiRecordStatus);

        FlowLaunchersKt.launchInLifecycle(this, FlowKt.filterIsInstance(
            FlowLaunchersKt.eventChannel, JvmClassMappingKt.getKotlinClass(VideoAvailableEvent.class)), (Consumer<VideoAvailableEvent>) this::onVideoAvailable);
        FlowLaunchersKt.launchInLifecycle(this,
            new TypeFilterFlow(FlowLaunchersKt.eventChannel),
            new ActivityConsumer(this, 1));

        FlowLaunchersKt.launchInLifecycle(this, FlowKt.filterIsInstance(
            FlowLaunchersKt.eventChannel, JvmClassMappingKt.getKotlinClass(AgoraUserEvent.class)), (Consumer<AgoraUserEvent>) this::onAgoraUserJoined);
    }

    /**
     * Scale and alpha are reset to 1 after hiding. Without that, the next expand through bt_AI
     * would show the panel still shrunk and transparent from the collapse animation.
     */
    private void hideAiCaseRecordButton() {
        mBtOpenCaseRecord.setVisibility(View.GONE);
        mBtOpenCaseRecord.setScaleX(1f);
        mBtOpenCaseRecord.setScaleY(1f);
        mBtOpenCaseRecord.setAlpha(1f);
        this.iv_AI.setImageResource(R.mipmap.icons_ai_expand);
    }

    public static void onPresenterUserUpdated(TRTCVideoCallActivity activity, BaseFriendEntity item) {
        activity.handlePresenterUser(item);
    }

    private void handlePresenterUser(BaseFriendEntity presenterUser) {
        // 更新数据
        updateView(presenterUser);
    }

    public void onPresenterDestroy() {
    }

    @Override
    public void back() {
        TextUtils.isEmpty("UI线程 endCall");

        finish();
    }

    @Override
    public void onAgroaCallSuccess(AgoraCallInfo callResult, String aCrossID) {
        TextUtils.isEmpty("UI线程 onAgroaCallSuccess (no-op)");
    }

    @Override
    public void getAiCaseRecordStatus(AiRecordStatusContract.Status entity, boolean isClickUpdate) {
        mAiRecordStatusEntity = entity;
        if (mAiRecordStatusEntity != null) {
            isCaseRecordSwitch = mAiRecordStatusEntity.getSelfStatus() == 1;
            isCaseRecordSwitchParty = mAiRecordStatusEntity.getPartyStatus() == 1;
        } else {
            isCaseRecordSwitch = false;
            isCaseRecordSwitchParty = false;
        }

        insertUserCallRecordData();
        updateCaseRecordSwitchView(isClickUpdate);
    }

    @Override
    public void controlAiTranscriptionTaskSuccess(boolean isStartTask) {
        isOpenAiTranscriptionTask = isStartTask;
        insertUserCallRecordData();
    }

    /**
     * Called from the status callback, the transcription callback and the first timer event.
     * Whichever call first finds both switches on and a start time runs the insertion, and the
     * lookup by call id skips it when a record already exists.
     */
    private void insertUserCallRecordData() {
        // 音视频双方都开启彩蛋录入数据
        if (isCaseRecordSwitchParty && isCaseRecordSwitch && mStartTime > 0) {
            LoginSession userInfoSp = LoginSession.getInstance();
            // User type 2 stores an expert-side CallRecord2. Every other user type stores a
            // user-side CallRecord.
            if (userInfoSp.getUserType() == 2) {
                String cid = CallSessionStore.getInstance().getCallId();
                if (ExpertCallRecordManager.getRecordByCallId(cid) == null) {
                    CallRecord2 baseEntity = new CallRecord2();
                    baseEntity.setCreatedAt(System.currentTimeMillis());
                    baseEntity.setCallId(CallSessionStore.getInstance().getCallId());
                    // The counsellor's record: this side is the expert, the other party the user.
                    baseEntity.setExpertId(LoginSession.getInstance().getUserIdInt());
                    baseEntity.setExpertName(LoginSession.getInstance().getUserName());
                    String acrossId = CallSessionStore.getInstance().getAcrossId();
                    // A numeric peer id such as "1234" is stored as 1234; a non-numeric one is
                    // stored as 0.
                    baseEntity.setUserId(StringHelper.isNumeric(acrossId) ? Integer.parseInt(acrossId) : 0);
                    baseEntity.setUserName(CallSessionStore.getInstance().getName());
                    baseEntity.setRecordType(1);
                    // Stored in whole seconds: an mStartTime of 5500 ms becomes 5.
                    baseEntity.setStartTime(mStartTime / 1000);
                    ExpertCallRecordManager expertCallRecord = ExpertCallRecordManager.getInstance();

                    // A record with no call id is dropped; the insert runs on the executor only
                    // when an id is present.
                    if (TextUtils.isEmpty(baseEntity.getCallId())) {
                        TextUtils.isEmpty("insert: entity or callId null");
                        return;
                    }
                    RecordStoreBase.execute(() -> ExpertCallRecordManager.insertRecordSync(baseEntity));
                }
            } else {
                String cid = CallSessionStore.getInstance().getCallId();
                if (UserCallRecordRepository.getDefault().getByCallIdBlocking(cid) == null) {
                    CallRecord baseEntity = new CallRecord();
                    baseEntity.setCreatedAt(System.currentTimeMillis());
                    baseEntity.setCallId(CallSessionStore.getInstance().getCallId());
                    baseEntity.setUserId(LoginSession.getInstance().getUserIdInt());
                    baseEntity.setUserName(LoginSession.getInstance().getUserName());
                    String acrossId = CallSessionStore.getInstance().getAcrossId();
                    baseEntity.setOtherPartyId(StringHelper.isNumeric(acrossId) ? Integer.parseInt(acrossId) : 0);
                    baseEntity.setOtherPartyName(CallSessionStore.getInstance().getName());
                    // On the user side the peer's name fills both the other-party name and the
                    // expert name.
                    baseEntity.setExpertName(CallSessionStore.getInstance().getName());
                    baseEntity.setStartTime(mStartTime / 1000);
                    RecordStoreBase.execute(new ActionRunnable(UserCallRecordRepository.getDefault(), baseEntity));
                }
            }
        }
    }

    /**
     * Skipped entirely until initView has bound the switch image. Redraws the icon, the delete
     * group, both status dots and the status text from the two switch flags.
     */
    private void updateCaseRecordSwitchView(boolean isClickUpdate) {
        if (mIvSwitchCaseRecord != null) {
            if (isCaseRecordSwitch) {
                mIvSwitchCaseRecord.setImageResource(R.mipmap.ic_switch_open_2);
                mGDeleteCaseRecord.setVisibility(View.GONE);
                mPointLeft.setBackgroundColor(Color.parseColor("#38BC9D"));
            } else {
                mIvSwitchCaseRecord.setImageResource(R.mipmap.ic_switch_close_2);
                mGDeleteCaseRecord.setVisibility(View.VISIBLE);
                mPointLeft.setBackgroundColor(Color.parseColor("#999999"));
            }
            // The strip is shown when at least one side has recording on.
            boolean isVisiableAll = isCaseRecordSwitchParty || isCaseRecordSwitch;
            if (isVisiableAll) {
                mSllCaseRecordStatus.setVisibility(View.VISIBLE);
            } else {
                mSllCaseRecordStatus.setVisibility(View.GONE);
            }

            if (isCaseRecordSwitchParty) {
                mPointRight.setBackgroundColor(Color.parseColor("#38BC9D"));
            } else {
                mPointRight.setBackgroundColor(Color.parseColor("#999999"));
            }

            // With both switches off, the text is left unchanged, but the strip is hidden by the
            // visibility check above.
            if (isCaseRecordSwitchParty && isCaseRecordSwitch) { // 双方开启彩蛋
                mTvCaseRecordStatus.setText(R.string.ai_case_record_status_2);
            } else if (isCaseRecordSwitch) { // 自己开启彩蛋
                mTvCaseRecordStatus.setText(R.string.ai_case_record_status_1);
            } else if (isCaseRecordSwitchParty) { // 对方开启彩蛋
                mTvCaseRecordStatus.setText(R.string.ai_case_record_status_3);
            }

            // Only user-initiated changes push the transcription state, which keeps status
            // refreshes from echoing requests back to the server.
            if (isClickUpdate) {
                controlAiTranscriptionTask();
            }
        }
    }

    /**
     * Sends status 1 only when both sides are on, so switching either side off asks for the task
     * to stop. An empty call id sends nothing. The callback joins the presenter's disposables so
     * it can be disposed with the presenter.
     */
    private void controlAiTranscriptionTask() {
        if (mPresenter != null) {
            AiRecordStatusRequester presenter = mPresenter;
            String callId = CallSessionStore.getInstance().getCallId();
            int status = isCaseRecordSwitchParty && isCaseRecordSwitch ? 1 : 0;
            if (!TextUtils.isEmpty(callId)) {
                AiTranscriptionCallback callback =
                    new AiTranscriptionCallback(presenter, presenter.context, presenter.view, status);
                TreeMap params = RequestParams.of("callid", callId);
                params.put("status", status);
                Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.post(
                    "https://api.voicecall.example/cgibinv5/control_ai_transcription_task", params));
                FlowableTransformer transformer = RxUtils.applySchedulers(true, TRTCVideoCallActivity.this);
                transformer.apply(observable).subscribe(callback);
                presenter.disposables.add(callback);
            }
        }
    }

    /**
     * Returns at once when the engine is already in a room, so repeated onResume calls do not
     * place the call again. Only outgoing calls (style 1) are placed here. Media type 2 then runs
     * onInitCallData for either call style.
     */
    private void createCall() {
        TextUtils.isEmpty("UI线程 createCall");
        if (!TRTCAVCallImpl.sharedInstance().isInRoom()) {
            if (CallSessionStore.getInstance().getCallStyle() == 1) {
                String callId = CallSessionStore.getInstance().getCallId();
                String acrossId = CallSessionStore.getInstance().getAcrossId();
                setMaxTime();
                if (StringHelper.isNumeric(callId)) {
                    if (mPresenter != null) {
                        mPresenter.requestStatus(callId);
                    }
                }
                // Parsing callId below relies on this check. A call with an empty user id or
                // acrossId, or an empty or non-numeric callId, is silently not placed.
                if (TextUtils.isEmpty(LoginSession.getInstance().getUserId()) || TextUtils.isEmpty(callId)
                    || !StringHelper.isNumeric(callId) || TextUtils.isEmpty(acrossId)) {
                    return;
                }
                // The numeric check above is what keeps Integer.parseInt here from throwing on a
                // malformed call id.
                TRTCAVCallImpl.sharedInstance().call(Integer.parseInt(callId), acrossId,
                    CallSessionStore.getInstance().getMediaType());
            }
            if (CallSessionStore.getInstance().getMediaType() == 2) {
                onInitCallData();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Hanging up also stops the ringtone and vibration and cancels every notification held by
        // AppStateManager's manager.
        if (id == R.id.bt_end) {
            TRTCAVCallImpl.sharedInstance().hangup();
            SoundEffectPlayer.getInstance().stopSound();
            SoundEffectPlayer.getInstance().stopVibrate();
            AppStateManager appState = AppStateManager.getInstance();
            TextUtils.isEmpty("cancelNotify");
            NotificationManager notice = appState.notificationManager;
            if (notice != null) {
                notice.cancelAll();
            }
        } else if (id == R.id.bt_answer) {
            SoundEffectPlayer.getInstance().stopSound();
            SoundEffectPlayer.getInstance().stopVibrate();
            AppStateManager appState = AppStateManager.getInstance();
            TextUtils.isEmpty("cancelNotify");
            NotificationManager notice = appState.notificationManager;
            if (notice != null) {
                notice.cancelAll();
            }
            TRTCAVCallImpl.sharedInstance().accept();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this,
                    "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.BLUETOOTH_CONNECT"},
                        1001);
                }
            }
        } else {
            if (id == R.id.bt_switch_to_voice) {
                // The label text holds the toggle state. Showing switch_to_voice means video is
                // on, so this branch turns video off, hides the camera switch and turns the
                // speaker off; the else branch does the reverse and forces the speaker on.
                if (getString(R.string.switch_to_voice).equals(tv_switch_to_voice.getText().toString())) {
                    bt_hans_free.setVisibility(View.VISIBLE);
                    bt_switch_camera.setVisibility(View.GONE);
                    TRTCAVCallImpl.sharedInstance().muteLocalVideo(true);
                    TRTCAVCallImpl.sharedInstance().stopLocalPreview();
                    if (TRTCAVCallImpl.sharedInstance().isHandsFree()) {
                        if (bt_hans_free.isSelected()) {
                            bt_hans_free.setSelected(false);
                        }
                        setHansFreeView(bt_hans_free.isSelected());
                        TRTCAVCallImpl.sharedInstance().setHandsFree(bt_hans_free.isSelected());
                    }
                    tv_switch_to_voice.setText(R.string.switch_to_video);
                } else {
                    bt_hans_free.setVisibility(View.GONE);
                    bt_switch_camera.setVisibility(View.VISIBLE);
                    TRTCAVCallImpl.sharedInstance().muteLocalVideo(false);
                    TRTCVideoLayout localView = getLocalView();
                    if (localView != null) {
                        TRTCAVCallImpl.sharedInstance().openCamera(localView.getVideoView());
                    }
                    if (!TRTCAVCallImpl.sharedInstance().isHandsFree()) {
                        if (!bt_hans_free.isSelected()) {
                            bt_hans_free.setSelected(true);
                        }
                        setHansFreeView(bt_hans_free.isSelected());
                        TRTCAVCallImpl.sharedInstance().setHandsFree(bt_hans_free.isSelected());
                    }
                    tv_switch_to_voice.setText(R.string.switch_to_voice);
                }
            } else if (id == R.id.bt_switch_camera) {
                TRTCAVCallImpl.sharedInstance().switchCamera();
            } else if (id == R.id.bt_hans_free) {
                // Before the engine is in a room, the speakerphone is also set directly on
                // AudioManager and the volume is raised to an audible level. setHandsFree runs in
                // both cases.
                bt_hans_free.setSelected(!bt_hans_free.isSelected());
                setHansFreeView(bt_hans_free.isSelected());
                if (!TRTCAVCallImpl.sharedInstance().isInRoom()) {
                    SoundEffectPlayer.getInstance();

                    AudioManager audioManager = (AudioManager) App.instance.getSystemService(AUDIO_SERVICE);
                    if (audioManager != null) {
                        audioManager.setSpeakerphoneOn(bt_hans_free.isSelected());
                    }
                    SoundEffectPlayer.ensureAudibleVolume();
                }
                TRTCAVCallImpl.sharedInstance().setHandsFree(bt_hans_free.isSelected());
            } else if (id == R.id.bt_mute) {
                // The selected state is the mute flag, and the mic mute follows it.
                bt_mute.setSelected(!bt_mute.isSelected());
                setMuteView(bt_mute.isSelected());
                TRTCAVCallImpl.sharedInstance().setMicMute(bt_mute.isSelected());
            } else if (id == R.id.bt_zoo_out) {
                // With BatteryState.level below 10, and either no PowerManager or no
                // battery-optimisation exemption, a tip dialog is shown instead of minimising.
                // Without overlay permission the task moves to the back and the activity stays
                // alive. With the permission, the floating window is shown and this activity
                // finishes.
                if (BatteryState.level < 10) {
                    AppRouter.getInstance();
                    PowerManager powerManager = (PowerManager) App.instance.getSystemService(POWER_SERVICE);
                    if (powerManager == null
                        || !powerManager.isIgnoringBatteryOptimizations("com.peltavan.android.full.user")) {
                        TextUtils.isEmpty("电量小于10%并且没有在充电并且没有关闭电池优化");

                        showTipDialog();
                        super.onClick(view);
                        return;
                    }
                }
                if (!Settings.canDrawOverlays(this)) {
                    moveTaskToBack(true);
                } else {
                    showCallOverlay(); // 系统悬浮窗
                    finish();
                }
            } else if (id == R.id.mBtBluetooth) {
                // PrefsCache records each Bluetooth permission once it has been asked, so the
                // first tap requests only the ones not yet asked. Once all three have been asked
                // before, the tap opens the app settings. Below API 31 the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ArrayList arrayList = new ArrayList();
                    if (TextUtils.isEmpty(
                        PrefsCache.getInstance().getRequestPermission("android.permission.BLUETOOTH_SCAN"))) {
                        arrayList.add("android.permission.BLUETOOTH_SCAN");
                        PrefsCache.getInstance().setRequestPermission("android.permission.BLUETOOTH_SCAN");
                    }
                    if (TextUtils.isEmpty(
                        PrefsCache.getInstance().getRequestPermission("android.permission.BLUETOOTH_ADVERTISE"))) {
                        arrayList.add("android.permission.BLUETOOTH_ADVERTISE");
                        PrefsCache.getInstance().setRequestPermission("android.permission.BLUETOOTH_ADVERTISE");
                    }
                    if (TextUtils.isEmpty(
                        PrefsCache.getInstance().getRequestPermission("android.permission.BLUETOOTH_CONNECT"))) {
                        arrayList.add("android.permission.BLUETOOTH_CONNECT");
                        PrefsCache.getInstance().setRequestPermission("android.permission.BLUETOOTH_CONNECT");
                    }
                    if (!arrayList.isEmpty()) {
                        // Request code 0 is ignored by onRequestPermissionsResult; the dialog is
                        // shown on ActivityStack's current activity.
                        ActivityCompat.requestPermissions(ActivityStack.instance.getActivity(),
                            (String[]) arrayList.toArray(new String[0]),
                            0);
                    } else {
                        AppRouter.openAppSettings(App.instance);
                    }
                }
            } else if (id == R.id.mIvSwitchCaseRecord) {
                // The local flag flips even when no request is sent because the call id is empty.
                // The switch view is not redrawn here; that happens when getAiCaseRecordStatus
                // next runs.
                isCaseRecordSwitch = !isCaseRecordSwitch;
                if (mPresenter != null) {
                    AiRecordStatusRequester presenter = mPresenter;
                    String callId = CallSessionStore.getInstance().getCallId();
                    int status = isCaseRecordSwitch ? 1 : 0;
                    if (!TextUtils.isEmpty(callId)) {
                        UpdateStatusCallback callback =
                            new UpdateStatusCallback(presenter, presenter.context, presenter.view);
                        TreeMap params = RequestParams.of("callid", callId);
                        params.put("status", status);
                        Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.post(
                            "https://api.voicecall.example/cgibinv5/update_ai_record_status", params));
                        FlowableTransformer transformer = RxUtils.applySchedulers(true, TRTCVideoCallActivity.this);
                        transformer.apply(observable).subscribe(callback);
                        presenter.disposables.add(callback);
                    }
                }
            } else if (id == R.id.bt_AI) {
                // Cancels a pending auto-collapse and any running collapse animation, and restores
                // full scale and alpha. This way a half-finished shrink cannot leave the panel
                // small before the toggle.
                cancelAiCaseRecordAutoCollapse();
                mBtOpenCaseRecord.animate().cancel();
                mBtOpenCaseRecord.setScaleX(1f);
                mBtOpenCaseRecord.setScaleY(1f);
                mBtOpenCaseRecord.setAlpha(1f);
                if (mBtOpenCaseRecord.getVisibility() == View.VISIBLE) {
                    mBtOpenCaseRecord.setVisibility(View.GONE);
                    iv_AI.setImageResource(R.mipmap.icons_ai_expand);
                } else {
                    iv_AI.setImageResource(R.mipmap.icons_ai_reduce);
                    mBtOpenCaseRecord.setVisibility(View.VISIBLE);
                }
            } else if (id == R.id.mTvDeleteCaseRecordTip2) {
                showDeleteAiCaseRecord();
            } else if (id == R.id.bt_orientation) {
                // A landscape configuration switches to portrait. Portrait or an undefined
                // orientation switches to landscape, and onConfigurationChanged then retunes the
                // encoder.
                int currentOrientation = getResources().getConfiguration().orientation;
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
        super.onClick(view);
    }

    /**
     * Re-applies the engine's current hands-free value to itself. Voice calls post this 500 ms
     * after updateView.
     */
    private static void syncHandsFree() {
        TRTCAVCallImpl.sharedInstance().setHandsFree(TRTCAVCallImpl.sharedInstance().isHandsFree());
    }

    /**
     * Selected shows a filled white circle with a dark glyph; unselected shows a white outline
     * with a white glyph.
     */
    private void setHansFreeView(boolean isSelected) {
        TextUtils.isEmpty("UI线程 setHansFreeView");

        if (isSelected) {
            iv_hans_free.setBackgroundResource(R.drawable.bg_circle_white);
            iv_hans_free.setTextColor(getResources().getColor(R.color.remoteBackground));
        } else {
            iv_hans_free.setBackgroundResource(R.drawable.bg_call_circle_frame_white);
            iv_hans_free.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Besides the colours, the mute state swaps the glyph and the caption text, and the caption
     * turns red while muted.
     */
    private void setMuteView(boolean isSelected) {
        TextUtils.isEmpty("UI线程 setMuteView");

        if (isSelected) {
            iv_mute.setText(R.string.icons_font_mute);
            iv_mute.setBackgroundResource(R.drawable.bg_circle_white);
            iv_mute.setTextColor(getResources().getColor(R.color.remoteBackground));
            tv_mute.setText(R.string.bt_mute_2);
            tv_mute.setTextColor(getResources().getColor(R.color.red));
        } else {
            iv_mute.setText(R.string.icons_font_un_mute);
            iv_mute.setBackgroundResource(R.drawable.bg_call_circle_frame_white);
            iv_mute.setTextColor(getResources().getColor(R.color.white));
            tv_mute.setText(R.string.bt_mute);
            tv_mute.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * runOnUiThread posts from other threads and runs at once when already on the UI thread, so
     * the UI work below runs on the main thread.
     */
    public void onAgoraUserJoined(AgoraUserEvent item) {
        TextUtils.isEmpty("UI线程 onAgoraUserJoined");

        runOnUiThread(() -> onUserJoinedOnUi(this));
    }

    public static void onUserJoinedOnUi(TRTCVideoCallActivity activity) {
        activity.handleAgoraUserJoined();
    }

    /**
     * Builds the key "END_CALL_ID_" plus the call id; call id "42" gives "END_CALL_ID_42".
     * String.valueOf turns a null id into "null".
     */
    private void handleAgoraUserJoined() {
        PrefsCache prefsCache = PrefsCache.getInstance();
        String concat = String.valueOf(CallSessionStore.getInstance().getCallId());

        String c = "";
        try {
            c = prefsCache.prefs.getString("END_CALL_ID".concat("_").concat(concat), "");
        } catch (Throwable th) {
        }
        // 通话已标记结束时直接挂断
        if (!TextUtils.isEmpty(c)) {
            // A non-empty value means this call was marked ended, so the join goes straight
            // through the end-button path.
            onClick(bt_end);
        } else {
            // Otherwise the screen switches to in-call controls and status 1 is reported to the
            // server with the current duration. The peer's layout is then created with video
            // marked unavailable until a VideoAvailableEvent says otherwise.
            showMsg(R.string.voice_call_out_tip_2);
            updateView();
            if (mPresenter != null) {
                AiRecordStatusRequester presenter = mPresenter;
                String callId = CallSessionStore.getInstance().getCallId();
                int duration = CallSessionStore.getInstance().getCallDuration();
                if (!TextUtils.isEmpty(callId)) {
                    CallStatusCallback callback =
                        new CallStatusCallback(presenter, presenter.context, presenter.view);
                    Flowable observable = GeiliApi.agoraCallStatus(1, duration, callId);
                    FlowableTransformer transformer = RxUtils.applySchedulers(true, TRTCVideoCallActivity.this);
                    transformer.apply(observable).subscribe(callback);
                    presenter.disposables.add(callback);
                }
            }
            if (!TextUtils.isEmpty(CallSessionStore.getInstance().getAcrossId())) {
                ExpertInfo presenterUser =
                    UserInfoManager.getInstance().getExpertInfo(CallSessionStore.getInstance().getAcrossId());
                if (presenterUser == null) {
                    presenterUser = new ExpertInfo();
                    presenterUser.setExpertId(CallSessionStore.getInstance().getAcrossId());
                    presenterUser.setNickname(CallSessionStore.getInstance().getAcrossId());
                }
                TRTCVideoLayout layout = addUserToManager(presenterUser.getExpertId(), presenterUser.getName(),
                        presenterUser.getFaceImage());
                if (layout != null) {
                    layout.setVideoAvailable(false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        String message = "onDestroy isOnCalling=" + TRTCAVCallImpl.sharedInstance().isOnCalling()
            + " isInRoom=" + TRTCAVCallImpl.sharedInstance().isInRoom()
            + " isFinishing=" + isFinishing();
        TextUtils.isEmpty(message);

        SoundEffectPlayer.getInstance().stopSound();
        SoundEffectPlayer.getInstance().stopVibrate();
        cancelAiCaseRecordAutoCollapse();
        rl_trtc.removeAllViews();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }

        dismissDialog();

        super.onDestroy();
    }

    @Override
    public void finish() {
        TextUtils.isEmpty("UI线程 finish");

        SoundEffectPlayer.getInstance().stopSound();
        SoundEffectPlayer.getInstance().stopVibrate();
        rl_trtc.removeAllViews();
        super.finish();
    }

    /**
     * Reuses the layout already held for the user's own id. Otherwise it marks that id as self in
     * the manager and creates a layout, named from the stored session or, failing that, from the
     * user id. Whichever layout is found is marked as video-available.
     */
    private TRTCVideoLayout getLocalView() {
        if (TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc() == null) {
            return null;
        }
        TRTCVideoLayout localLayout = null;
        if (TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc()
            .findCloudViewView(LoginSession.getInstance().getUserId()) != null) {
            localLayout = TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc()
                .findCloudViewView(LoginSession.getInstance().getUserId());
        } else {

            UserInfo selfUserEntity = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
            if (selfUserEntity == null) {
                selfUserEntity = new UserInfo();
                selfUserEntity.setUserId(LoginSession.getInstance().getUserId());
                selfUserEntity.setNickname(LoginSession.getInstance().getUserId());
            }
            if (TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc() != null) {
                TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc().setMySelfUserId(
                    LoginSession.getInstance().getUserId());
            }
            localLayout = addUserToManager(selfUserEntity.getUserId(), selfUserEntity.getNickname(),
                selfUserEntity.getFaceJPG());
        }
        if (localLayout != null) {
            localLayout.setVideoAvailable(true);
        }
        return localLayout;
    }

    /**
     * Returns null when there is no manager or no peer id. Otherwise it returns the peer's
     * existing layout or creates one, without changing its video flag.
     */
    private TRTCVideoLayout getRemoteView() {
        if (TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc() == null ||
            TextUtils.isEmpty(CallSessionStore.getInstance().getAcrossId())) {
            return null;
        }
        TRTCVideoLayout remoteLayout = null;
        if (TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc().
            findCloudViewView(CallSessionStore.getInstance().getAcrossId()) != null) {
            remoteLayout = TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc().
                findCloudViewView(CallSessionStore.getInstance().getAcrossId());
        } else {
            ExpertInfo presenterUser =
                UserInfoManager.getInstance().getExpertInfo(CallSessionStore.getInstance().getAcrossId());
            if (presenterUser == null) {
                presenterUser = new ExpertInfo();
                presenterUser.setExpertId(CallSessionStore.getInstance().getAcrossId());
                presenterUser.setNickname(CallSessionStore.getInstance().getAcrossId());
            }
            remoteLayout = addUserToManager(presenterUser.getExpertId(), presenterUser.getName(),
                presenterUser.getFaceImage());
        }
        return remoteLayout;
    }

    /**
     * Returns null when there is no manager or allocation fails. The avatar is loaded only for a
     * non-empty URL, so an empty one keeps the layout's default head image.
     */
    private TRTCVideoLayout addUserToManager(String userId, String userName, String userAvatar) {
        TRTCVideoLayout item = null;
        if (TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc() != null) {
            item = TRTCAVCallImpl.sharedInstance().getLayoutManagerTrtc()
                .allocCloudVideoView(userId);
        }
        if (item == null) {
            return null;
        }
        item.getUserNameTv().setText(userName);
        if ((TextUtils.isEmpty(userAvatar))) {
            return item;
        }
        ImageLoadUtils.loadUserAvatar(item.getHeadImg(), userAvatar);
        return item;
    }

    @Override
    public boolean getStatusLight() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        String message = "onPause isOnCalling=" + TRTCAVCallImpl.sharedInstance().isOnCalling()
            + " isInRoom=" + TRTCAVCallImpl.sharedInstance().isInRoom()
            + " isFinishing=" + isFinishing()
            + " mediaType=" + CallSessionStore.getInstance().getMediaType();
        TextUtils.isEmpty(message);

        if (TRTCAVCallImpl.sharedInstance().isOnCalling()) {
            startCallService();
            if (!isChangingConfigurations()) {
                showCallOverlay();
            }
        }
    }

    /**
     * mPermissionsChecked stops onResume from re-checking once the needed set is granted. The
     * request code (195 or 196) and the list of missing permissions are kept for the dialog's
     * buttons.
     */
    private boolean mPermissionsChecked = false;
    private int mCurrentRequestCode;
    private List<String> mCurrentPermission = new ArrayList<>();

    /**
     * Public static entry that re-applies the engine's hands-free state through syncHandsFree.
     */
    public static void applyHandsFreeState() {
        syncHandsFree();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String message = "onRequestPermissionsResult：requestCode=" + requestCode;
        TextUtils.isEmpty(message);
        // 195 is the audio-only request and needs only RECORD_AUDIO. 196 is the video request and
        // needs camera and audio, and storage where it is not exempt (what it asked for). Any other
        // code is ignored here. Denial hangs up the call, and a grant marks the check as done before
        // the call is created.
        if (requestCode != 195) {
            if (requestCode != 196) {
                return;
            }
            // Camera and audio are always required here. Storage counts as granted either when the
            // device is exempt or when both read and write are granted.
            if (ContextCompat.checkSelfPermission(App.instance,
                "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                && (AndroidVersion.isStoragePermissionExempt() || ContextCompat.checkSelfPermission(App.instance,
                "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(App.instance,
                "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
                && ContextCompat.checkSelfPermission(App.instance,
                "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                mPermissionsChecked = true;
                createCall();
                return;
            }
            ToastUtils.showLong(R.string.permission_camera_audio_storage);
            TextUtils.isEmpty("onRequestPermissionsResult：endCall：PERMISSION_REQ_ID_TAKE_VIDEO");
            TRTCAVCallImpl.sharedInstance().hangup();
            return;
        }
        if (ContextCompat.checkSelfPermission(App.instance,
            "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showLong(R.string.permission_voice);
            TextUtils.isEmpty("onRequestPermissionsResult：endCall：PERMISSION_REQ_ID_RECORD_AUDIO");
            TRTCAVCallImpl.sharedInstance().hangup();
            return;
        }
        mPermissionsChecked = true;
        createCall();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityLifecycleHelper.getInstance().refresh();
        hideCallOverlay();
        if (TextUtils.isEmpty(CallSessionStore.getInstance().getAcrossId())) {
            ActivityStack.finishActivity(TRTCVideoCallActivity.class);
            return;
        }
        startCallService();
        if (!mPermissionsChecked) {
            mCurrentPermission.clear();
            // On API 34 and up, FOREGROUND_SERVICE_MICROPHONE joins RECORD_AUDIO in the missing
            // list; startCallService checks the same two permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && ContextCompat.checkSelfPermission(App.instance,
                "android.permission.FOREGROUND_SERVICE_MICROPHONE")
                != PackageManager.PERMISSION_GRANTED) {

                mCurrentPermission.add("android.permission.FOREGROUND_SERVICE_MICROPHONE");
            }
            if (ContextCompat.checkSelfPermission(App.instance,
                "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {

                mCurrentPermission.add("android.permission.RECORD_AUDIO");
            }
            // Media type 1 needs only audio permissions, under code 195. Other types also need the
            // camera and, unless the device is exempt, both storage permissions, under code 196.
            if (CallSessionStore.getInstance().getMediaType() == 1) {
                if (!mCurrentPermission.isEmpty()) {
                    mCurrentRequestCode = 195;
                    showPermissionDialog(getString(R.string.question_record_audio_permission_dialog_tips));
                    return;
                }
            } else {
                if (ContextCompat.checkSelfPermission(App.instance,
                    "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    mCurrentPermission.add("android.permission.CAMERA");
                }
                if (!AndroidVersion.isStoragePermissionExempt() && ContextCompat.checkSelfPermission(App.instance,
                    "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {

                    mCurrentPermission.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                if (!AndroidVersion.isStoragePermissionExempt() && ContextCompat.checkSelfPermission(App.instance,
                    "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {

                    mCurrentPermission.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                if (!mCurrentPermission.isEmpty()) {
                    mCurrentRequestCode = 196;
                    showPermissionDialog(getString(R.string.question_external_storage_camera_record_audio_permission_dialog_tips));
                    return;
                }
            }
            mPermissionsChecked = true;
        }
        createCall();
        // On API 31 and up, the Bluetooth button stays visible while any of the three permissions
        // is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && (ContextCompat.checkSelfPermission(App.instance,
            "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(App.instance,
            "android.permission.BLUETOOTH_ADVERTISE") != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(App.instance,
            "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED)) {
            mBtBluetooth.setVisibility(View.VISIBLE);
        } else {
            mBtBluetooth.setVisibility(View.GONE);
        }
        // When the engine is already in a room, as after returning from the floating window, the
        // in-call controls are restored.
        if (TRTCAVCallImpl.sharedInstance().isInRoom()) {
            TextUtils.isEmpty("当前正在通话");
            updateView();
        }
        // A second start attempt after the checks above; it does nothing when the service instance
        // already exists.
        startCallService();
    }

    /**
     * The dialog is built once, and its buttons read mCurrentRequestCode and mCurrentPermission at
     * click time. The title is reset on every show, because the tips differ between 195 and 196.
     */
    private void showPermissionDialog(String tips) {

        String message = "showPermissionDialog：" + tips;
        TextUtils.isEmpty(message);
        if (mPermissionDialog == null) {
            ComposeDialog permissionDialog =
                DialogFactory.create(mContext, mContext);
            permissionDialog.cancelListener = new ComposeDialog.DialogClickListener() {
                @Override
                public void onBtCancelClick(View view) {
                    // Cancel hangs up only when the required permissions are still missing. If
                    // they were granted meanwhile, nothing happens, mPermissionsChecked stays
                    // false, and the next onResume re-checks and proceeds.
                    int requestCode = mCurrentRequestCode;
                    if (requestCode == 195) {
                        if (ContextCompat.checkSelfPermission(App.instance,
                            "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.showLong(R.string.permission_voice);
                            String endMessage = "endCall " + App.instance.getString(R.string.permission_voice);
                            TextUtils.isEmpty(endMessage);

                            TRTCAVCallImpl.sharedInstance().hangup();
                        }
                    } else if (requestCode == 196) {
                        // On exempt devices, only camera and audio decide the hang-up. Otherwise
                        // both storage permissions count too.
                        if (AndroidVersion.isStoragePermissionExempt()
                            && (ContextCompat.checkSelfPermission(App.instance,
                            "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(App.instance,
                            "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED)) {
                            ToastUtils.showLong(R.string.permission_camera_audio_storage);
                            String endMessage =
                                "endCall " + App.instance.getString(R.string.permission_camera_audio_storage);
                            TextUtils.isEmpty(endMessage);

                            TRTCAVCallImpl.sharedInstance().hangup();
                        } else if (!AndroidVersion.isStoragePermissionExempt()
                            && (ContextCompat.checkSelfPermission(App.instance,
                            "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(App.instance,
                            "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(App.instance,
                            "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(App.instance,
                            "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED)) {
                            ToastUtils.showLong(R.string.permission_camera_audio_storage);
                            String endMessage =
                                "endCall " + App.instance.getString(R.string.permission_camera_audio_storage);
                            TextUtils.isEmpty(endMessage);
                            TRTCAVCallImpl.sharedInstance().hangup();
                        }
                    }
                }

                @Override
                public void onBtOkClick(View view) {
                    // Requests the current list under the current code; onRequestPermissionsResult
                    // acts only on codes 195 and 196.
                    AppRouter.getInstance().requestPermissionsWithRationale(mContext, mCurrentPermission, mCurrentRequestCode);
                }
            };
            mPermissionDialog = permissionDialog;
        }
        mPermissionDialog.show();
        mPermissionDialog.setTitleText(tips);
    }

    private void showTipDialog() {
        // The dialog is shown only when DialogPolicy allows it and neither this activity nor
        // mContext is finishing or destroyed.
        if (!DialogPolicy.isDialogAllowed() || isFinishing() || isDestroyed()) {
            return;
        }
        if (mContext == null || mContext.isFinishing()
            || mContext.isDestroyed()) {
            return;
        }
        if (mTipDialog == null) {
            ComposeDialog tipDialog =
                DialogFactory.create(mContext, mContext);
            tipDialog.setTitleText(getString(R.string.trtc_video_call_dialog_tip));
            tipDialog.setCancelText(getString(R.string.trtc_video_call_dialog_bt_1));
            tipDialog.setOkText(getString(R.string.dialog_got_it_bt));
            // Cancel finishes mContext; the OK listener does nothing beyond closing the dialog.
            tipDialog.cancelListener = new ComposeDialog.DialogClickListener() {
                @Override
                public void onBtCancelClick(View view) {
                    mContext.finish();
                }

                @Override
                public void onBtOkClick(View dialog) {
                }
            };
            mTipDialog = tipDialog;
        }
        mTipDialog.show();
    }

    private void createPower() {
        // 仅语音通话使用距离传感器控制熄屏
        if (CallSessionStore.getInstance().getMediaType() != 2) {
            TextUtils.isEmpty("UI线程 createPower");
            // The PROXIMITY_SCREEN_OFF wake lock turns the screen off while held. onSensorChanged
            // holds it only while the sensor reads near, and a device without a proximity sensor
            // gets no listener.
            sensorManager =
                (SensorManager) getSystemService(SENSOR_SERVICE);
            mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mPowerManager =
                (PowerManager) getSystemService(POWER_SERVICE);
            mWakeLock = mPowerManager.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);

            if (mSensor != null) {
                sensorManager.registerListener(
                    this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * Switches the screen from ringing to connected: sound stops, the mute and hands-free views
     * follow engine state, and the controls are chosen by media type. Then the maximum time is
     * shown and the AI panel's auto-collapse is armed.
     */
    private void updateView() {
        createPower();
        TextUtils.isEmpty("UI线程 updateView");
        TextUtils.isEmpty("updateView");

        SoundEffectPlayer.getInstance().stopSound();
        SoundEffectPlayer.getInstance().stopVibrate();
        setHansFreeView(TRTCAVCallImpl.sharedInstance().isHandsFree());
        setMuteView(TRTCAVCallImpl.sharedInstance().isMute());
        // Re-applies the engine's own mute value so the mic matches what the mute button now
        // shows.
        TRTCAVCallImpl.sharedInstance().setMicMute(TRTCAVCallImpl.sharedInstance().isMute());
        tv_end.setText(R.string.bt_hang_up);
        bt_answer.setVisibility(View.GONE);
        bt_mute.setVisibility(View.VISIBLE);
        bt_AI.setVisibility(View.VISIBLE);

        mTvOpenCaseRecordTip.setText(R.string.ai_case_record_tip_2);

        tv_tip.setVisibility(View.GONE);

        RelativeLayout.LayoutParams tv_max_timeLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_max_timeLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv_max_timeLP.addRule(RelativeLayout.BELOW, R.id.tv_tip);

        // Video forces hands-free on and places the maximum-time label below the status bar. Voice
        // shows the hands-free button and re-applies hands-free 500 ms later.
        if (CallSessionStore.getInstance().getMediaType() == 2) {
            ll_bottom_2.setVisibility(View.VISIBLE);
            bt_switch_camera.setVisibility(View.VISIBLE);
            rl_trtc.setVisibility(View.VISIBLE);
            bt_hans_free.setVisibility(View.GONE);
            iv_portrait.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            bt_orientation.setVisibility(View.VISIBLE);
            TRTCAVCallImpl.sharedInstance().setHandsFree(true);
            tv_max_timeLP.topMargin = DensityUtil.dpToPx(mContext, 25.0F)
                    + StatusBarUtil.getStatusBarHeight(mContext);
        } else {
            bt_hans_free.setVisibility(View.VISIBLE);
            ll_bottom_2.setVisibility(View.GONE);
            bt_switch_camera.setVisibility(View.GONE);
            rl_trtc.setVisibility(View.GONE);
            new Handler(Looper.getMainLooper()).postDelayed(TRTCVideoCallActivity::syncHandsFree, 500L);
            tv_max_timeLP.topMargin = DensityUtil.dpToPx(mContext, 25.0F);
        }

        tv_max_time.setLayoutParams(tv_max_timeLP);
        setMaxTime();
        scheduleAiCaseRecordAutoCollapse();
    }

    /**
     * A null friend changes nothing. The avatar key is overwritten even with a null avatar, while
     * the name changes only when the nickname is non-empty. The displayed values are then re-read
     * from the prefs.
     */
    private void updateView(BaseFriendEntity friend) {
        TextUtils.isEmpty("UI线程 updateView BaseFriendEntity");
        if (friend == null) {
            return;
        }
        // Passing null to putString removes the key, so the read below falls back to an empty
        // string.
        CallSessionStore.getInstance().prefs.edit().putString("AgoraFaceImage", friend.getAvatar()).apply();
        if (!TextUtils.isEmpty(friend.getNickname())) {
            PreferenceUtils.putStringPreference(CallSessionStore.getInstance().prefs, "AgoraName", friend.getNickname());
        }
        CallSessionStore callSession = CallSessionStore.getInstance();
        String faceImage = "";
        try {
            faceImage = callSession.prefs.getString("AgoraFaceImage", "");
        } catch (Throwable th) {
        }
        ImageLoadUtils.loadUserAvatar(iv_portrait, faceImage);
        tv_name.setText(CallSessionStore.getInstance().getName());
    }

    /**
     * Runs on every StartTimeEvent. The timer text comes from the session's call duration, not
     * from mStartTime.
     */
    public void onStartTimeRunnable(StartTimeEvent event) {
        TextUtils.isEmpty("UI线程 onStartTimeRunnable");
        if (tv_time.getVisibility() == View.GONE) {
            tv_time.setVisibility(View.VISIBLE);
        }
        // Only the first event fixes mStartTime. A stored enter-room time is used when positive,
        // otherwise the current time.
        if (mStartTime == 0) {
            CallSessionStore sharePS = CallSessionStore.getInstance();
            long enterRoomTime = 0L;
            try {
                enterRoomTime = sharePS.prefs.getLong("AgoraEnterRoomTime", 0L);
            } catch (Throwable th) {
            }
            mStartTime = enterRoomTime <= 0 ? System.currentTimeMillis() : enterRoomTime;

            // Only the callee (style 2) starts transcription here, and only once both switches are
            // on and it is not started yet. In every other case, the call-record insertion is
            // attempted.
            if (CallSessionStore.getInstance().getCallStyle() == 2
                    && isCaseRecordSwitchParty && isCaseRecordSwitch && !isOpenAiTranscriptionTask) {
                controlAiTranscriptionTask();
            } else {
                insertUserCallRecordData();
            }
        }
        tv_time.setText(TimeFormatter.formatDuration(
            CallSessionStore.getInstance().getCallDuration()));
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float distance = sensorEvent.values[0];
        if (distance == 0.0 && CallSessionStore.getInstance().getMediaType() == 1) {
            if (mWakeLock.isHeld()) {
                return;
            }
            mWakeLock.acquire();
        } else if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Clearing the reference makes later cancels no-ops and lets the next schedule start clean.
     */
    private void cancelAiCaseRecordAutoCollapse() {
        if (mAiPanelAutoCollapseHandler != null && mAiPanelAutoCollapseRunnable != null) {
            mAiPanelAutoCollapseHandler.removeCallbacks(mAiPanelAutoCollapseRunnable);
            mAiPanelAutoCollapseRunnable = null;
        }
    }

    public static void onAiPanelAutoCollapseDue(TRTCVideoCallActivity activity) {
        activity.onAutoCollapseTimeout();
    }

    /**
     * The reference is cleared first because the runnable has already fired and there is nothing
     * left to cancel.
     */
    private void onAutoCollapseTimeout() {
        mAiPanelAutoCollapseRunnable = null;
        collapseAiCaseRecordPanelWithAnimation();
    }

    // 以 AI 按钮中心为缩放原点收起面板
    private void collapseAiCaseRecordPanelWithAnimation() {
        if (mBtOpenCaseRecord == null || bt_AI == null || iv_AI == null) {
            return;
        }
        if (mBtOpenCaseRecord.getVisibility() != View.VISIBLE) {
            return;
        }

        int[] rlLoc = new int[2];
        int[] aiLoc = new int[2];
        mBtOpenCaseRecord.getLocationOnScreen(rlLoc);
        bt_AI.getLocationOnScreen(aiLoc);

        // The pivot is in the panel's own coordinates, at bt_AI's centre. Panel at (100, 800) and
        // a 60x60 button at (40, 900) give (40+30-100, 900+30-800) = (-30, 130), so the pivot can
        // lie outside the panel.
        float pivotX = aiLoc[0] + bt_AI.getWidth() / 2f - rlLoc[0];
        float pivotY = aiLoc[1] + bt_AI.getHeight() / 2f - rlLoc[1];

        mBtOpenCaseRecord.setPivotX(pivotX);
        mBtOpenCaseRecord.setPivotY(pivotY);

        // Over 350 ms the panel shrinks to 5% and fades to transparent. The end action runs after
        // the animation finishes.
        mBtOpenCaseRecord.animate()
                .scaleX(0.05f)
                .scaleY(0.05f)
                .alpha(0f)
                .setDuration(350)
                .withEndAction(new ImageSuccessTask(this, 3))
                .start();
    }

    /**
     * Cancels first so only one collapse is pending. Nothing is scheduled while the panel is
     * hidden or unbound. The delay is 3000 ms.
     */
    private void scheduleAiCaseRecordAutoCollapse() {
        cancelAiCaseRecordAutoCollapse();
        if (mBtOpenCaseRecord == null || mBtOpenCaseRecord.getVisibility() != View.VISIBLE) {
            return;
        }
        if (mAiPanelAutoCollapseHandler == null) {
            mAiPanelAutoCollapseHandler = new Handler(Looper.getMainLooper());
        }
        mAiPanelAutoCollapseRunnable =
                new DelayedRunnable(this,
                        2);
        mAiPanelAutoCollapseHandler.postDelayed(mAiPanelAutoCollapseRunnable, 3000);
    }

    /**
     * Static bridge that hides the panel and restores its scale and alpha.
     */
    public static void onAiPanelCollapsed(TRTCVideoCallActivity activity) {
        activity.hideAiCaseRecordButton();
    }

    /**
     * Cancel only closes the dialog. OK sends a deletion request for the current peer id and sends
     * nothing when that id is empty.
     */
    private void showDeleteAiCaseRecord() {
        if (mDeleteAiCaseDialog == null) {
            ComposeDialog logoutDialog =
                DialogFactory.create(mContext, mContext);
            logoutDialog.setCancelText(getString(R.string.ai_case_record_delete_bt_2));
            logoutDialog.setOkText(getString(R.string.ai_case_record_delete_bt_1));
            logoutDialog.cancelListener = new ComposeDialog.DialogClickListener() {
                @Override
                public void onBtCancelClick(View view) {
                }

                @Override
                public void onBtOkClick(View dialog) {
                    if (mPresenter != null) {
                        AiRecordStatusRequester presenter = mPresenter;
                        String acrossId = CallSessionStore.getInstance().getAcrossId();
                        if (!TextUtils.isEmpty(acrossId)) {
                            DeleteRecordCallback callback =
                                new DeleteRecordCallback(presenter, presenter.context, presenter.view);
                            Flowable observable = GeiliApi.requestAiRecordDeletion(acrossId);
                            FlowableTransformer transformer = RxUtils.applySchedulers(true, TRTCVideoCallActivity.this);
                            transformer.apply(observable).subscribe(callback);
                            presenter.disposables.add(callback);
                        }
                    }
                }
            };
            mDeleteAiCaseDialog = logoutDialog;
        }
        mDeleteAiCaseDialog.show();
        mDeleteAiCaseDialog.setTitleText(getString(R.string.ai_case_record_delete_dialog));
    }

    /**
     * Cancels any showing dialog and drops every reference, so the dialogs are rebuilt on next
     * use. onDestroy calls this before super.onDestroy, so no dialog outlives the activity's
     * window.
     */
    private void dismissDialog() {
        if (mPermissionDialog != null) {
            if (mPermissionDialog.isShowing()) {
                mPermissionDialog.cancel();
            }
            mPermissionDialog = null;
        }
        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.cancel();
            }
            mTipDialog = null;
        }
        if (mDeleteAiCaseDialog != null) {
            if (mDeleteAiCaseDialog.isShowing()) {
                mDeleteAiCaseDialog.cancel();
            }
            mDeleteAiCaseDialog = null;
        }
    }

    /**
     * Any text is shown in the bubble, and unfinished utterances stop there. Finished ones are
     * stored. The expert side (user type 2) stores every speaker, while other users store only
     * their own lines.
     */
    public void onLoadCacheWebView(TranscriberEvent event) {

        if (mTvCurrentConversation == null || mSLlCurrentConversation == null) {
            return;
        }

        if (event != null) {
            TranscriberMessageModel message = event.message;
            if (message != null && message.getPayload() != null
                && !TextUtils.isEmpty(message.getPayload().getText())) {
                TranscriberMessageModel.PayloadBean payloadBean = message.getPayload();
                mSLlCurrentConversation.setVisibility(View.VISIBLE);
                mTvCurrentConversation.setText(payloadBean.getText());

                boolean isSpeakOver = payloadBean.isEnd();

                if (!isSpeakOver) {
                    TextUtils.isEmpty("发言还没有结束");
                    return;
                }

                // A numeric sender such as "77" becomes uid 77; anything else leaves 0.
                int uid = 0;
                if (StringHelper.isNumeric(message.getSender())) {
                    uid = Integer.parseInt(message.getSender());
                }

                if (LoginSession.getInstance().getUserType() == 2) {
                    ExpertChatRecord baseEntity =
                        new ExpertChatRecord();
                    baseEntity.setSenderId(uid);
                    baseEntity.setCallId(CallSessionStore.getInstance().getCallId());
                    baseEntity.setContent(payloadBean.getText());
                    // Role 2 is self and 1 is the other party. Role 0, with no sender name, is
                    // used when the uid is 0.
                    int role = 0;
                    if (uid != 0) {
                        if (uid == LoginSession.getInstance().getUserIdInt()) {
                            baseEntity.setSenderName(LoginSession.getInstance().getUserName());
                            role = 2;
                        } else {
                            baseEntity.setSenderName(CallSessionStore.getInstance().getName());
                            role = 1;
                        }
                    }
                    baseEntity.setSenderRole(role);
                    baseEntity.setTimestampMs(message.getStart_ms_ts());
                    baseEntity.setCreatedAt(System.currentTimeMillis());

                    ExpertChatRecordRepository expertChatStore = ExpertChatRecordRepository.getDefault();
                    if (TextUtils.isEmpty(baseEntity.getCallId())) {
                        TextUtils.isEmpty("insert: entity or callId null");
                        return;
                    }
                    RecordStoreBase.execute(() -> expertChatStore.insertBlocking(baseEntity));
                    return;
                }
                // On the user side, a line is stored only when the sender string equals the user's
                // own id; lines from the other party are skipped.
                if (!TextUtils.isEmpty(message.getSender())
                    && message.getSender().equals(LoginSession.getInstance().getUserId())) {
                    UserChatRecordEntity baseEntity = new UserChatRecordEntity();
                    baseEntity.setSenderId(uid);
                    baseEntity.setCallId(CallSessionStore.getInstance().getCallId());
                    baseEntity.setContent(payloadBean.getText());
                    baseEntity.setTimestampMs(message.getStart_ms_ts());
                    baseEntity.setCreatedAt(System.currentTimeMillis());

                    UserChatRecordRepository callRecordDb =
                        UserChatRecordRepository.getDefault();

                    if (TextUtils.isEmpty(baseEntity.getCallId())) {
                        TextUtils.isEmpty("insert: callId empty, skip");
                        return;
                    }
                    RecordStoreBase.execute(() -> callRecordDb.insertBlocking(baseEntity));
                }
                return;
            }
        }
        // Reached when the event, its message, its payload or its text is missing.
        mSLlCurrentConversation.setVisibility(View.GONE);
    }

    /**
     * Needs overlay permission and an existing CallService instance, which startCallService
     * creates. Without either, no window is shown.
     */
    private void showCallOverlay() {
        if (!Settings.canDrawOverlays(this)) {
            TextUtils.isEmpty("无悬浮窗权限，跳过系统悬浮窗");
            return;
        }

        // 通知 CallService 显示悬浮窗
        if (CallService.getInstance() != null) {
            CallService.getInstance().showFloatingWindow();
        }
    }

    private void hideCallOverlay() {
        if (CallService.getInstance() != null) {
            CallService.getInstance().hideFloatingWindow();
        }
    }

    /**
     * Skipped when the service instance already exists, when RECORD_AUDIO is missing, or, on API
     * 34 and up, when FOREGROUND_SERVICE_MICROPHONE is missing. startService can throw, for
     * example IllegalStateException when the app is not allowed to start services, so the failure
     * is caught.
     */
    private void startCallService() {
        if (CallService.getInstance() != null) {
            TextUtils.isEmpty("startCallService:已经开启");
            return;
        }
        if (ContextCompat.checkSelfPermission(App.instance, "android.permission.RECORD_AUDIO")
                != PackageManager.PERMISSION_GRANTED) {
            TextUtils.isEmpty("startCallService:缺少录音权限，跳过启动");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && ContextCompat.checkSelfPermission(App.instance, "android.permission.FOREGROUND_SERVICE_MICROPHONE")
                        != PackageManager.PERMISSION_GRANTED) {
            TextUtils.isEmpty("startCallService:缺少 FOREGROUND_SERVICE_MICROPHONE，跳过启动");
            return;
        }
        TextUtils.isEmpty("startCallService:开启");
        try {
            App.instance.startService(
                new Intent(App.instance.getApplicationContext(), CallService.class));
        } catch (Exception e) {
            TextUtils.isEmpty("startCallService 失败: " + e.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        String message = "onStop isOnCalling=" + TRTCAVCallImpl.sharedInstance().isOnCalling()
            + " isInRoom=" + TRTCAVCallImpl.sharedInstance().isInRoom()
            + " isFinishing=" + isFinishing()
            + " isForeground=" + App.instance.isInForeground();
        TextUtils.isEmpty(message);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TRTCAVCallImpl.sharedInstance().updateVideoEncoderForOrientation();
    }
}
