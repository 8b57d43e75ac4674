/*
 * Keeps a foreground service running for the length of a call. On creation it promotes itself to
 * foreground, takes voice-call audio focus, listens for the becoming-noisy broadcast, and
 * subscribes to a shared event channel for timer ticks, call-state changes and keep-alive
 * requests. Each start command restarts a main-thread self-check, which stops the service once the
 * active call id is empty and foreground has been reached. A draggable overlay shows the session
 * time: a tap reopens TRTCVideoCallActivity, and the end of a drag clamps it back onto the screen.
 * onDestroy undoes each registration and cancels the coroutine scope and the Rx subscriptions.
 */
package com.tencent.liteav.ui;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.service.MainService;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;


import unnamed.AppStateManager;
import unnamed.ActivityStack;
import unnamed.GeiliApi;
import kotlinx.coroutines.CoroutineScope;
import unnamed.CallSessionStore;
import unnamed.CallStateEvent;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.ErrorMessageBuilder;
import unnamed.FlowLaunchersKt;
import unnamed.KeepAliveEvent;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.JvmClassMappingKt;
import unnamed.StartTimeEvent;
import unnamed.TimeFormatter;
import unnamed.RequestParams;
import unnamed.WindowCompat;

public class CallService extends Service {
    private static final String TAG = CallService.class.getName();
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null before creation and
     * after teardown.
     */
    private static CallService ctService = null;
    public static final int INIT_MARKER = 0;

    // 悬浮窗尺寸与边距（dp）
    private static final int VIEW_SIZE_DP = 60;
    /**
     * Horizontal margin used both for the overlay's initial x position and for the x range in
     * clampFloatingToScreen.
     */
    private static final int EDGE_MARGIN_DP = 12;

    /**
     * Holds the keep-alive request subscriptions; clearing it in onDestroy drops any response
     * still pending.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    // 音频焦点管理
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener;

    // 插拔耳机广播
    private BroadcastReceiver mNoisyReceiver;

    // ===== 悬浮窗相关 =====
    private WindowManager mWindowManager;
    private View mFloatingView;
    private WindowManager.LayoutParams mFloatingParams;
    /**
     * Becomes true only after addView succeeds and false only after removeView succeeds, so show
     * and hide never add twice or remove a view that was never attached.
     */
    private boolean mIsFloatingViewShowing = false;
    private TextView mFloatingTimeText;

    /**
     * 通话期间自检间隔：每次自检时若通话已结束则停止服务，否则继续下一次自检。
     *
     * <p>
     * 注意：必须配合 {@link #stopIfCallEnded()} 退出条件，否则自检会永远不停。
     * </p>
     */
    private static final long SELF_CHECK_INTERVAL_MS = 2_000L;
    private final Handler mSelfCheckHandler = new Handler(Looper.getMainLooper());

    /**
     * 所有 launchInCoroutine 订阅的归属 scope 根，
     * 由 {@link #onDestroy()} 中的 cancelScope 统一清理。
     */
    private final CoroutineScope mServiceScope = CoroutineScopeKt.MainScope();
    /**
     * Static, so it outlives a single instance; onDestroy resets it so the next instance calls
     * startForeground again. It also gates stopIfCallEnded, so the service is never stopped for an
     * ended call before it is in the foreground.
     */
    private volatile static boolean sForegroundStarted = false;

    /**
     * Reschedules itself every SELF_CHECK_INTERVAL_MS until stopIfCallEnded returns true;
     * onStartCommand and onDestroy remove pending copies.
     */
    private final Runnable mSelfCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (stopIfCallEnded()) {
                return;
            }
            mSelfCheckHandler.postDelayed(this, SELF_CHECK_INTERVAL_MS);
        }
    };

    public static CallService getInstance() {
        return ctService;
    }

    public static boolean isForegroundStarted() {
        return sForegroundStarted;
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called here and again in onStartCommand; the static flag turns the second call into a
        // no-op once the first has succeeded.
        promoteToForeground();
        TextUtils.isEmpty("onCreate");
        ctService = this;
        // 初始化管理器
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 请求音频焦点
        requestAudioFocus();
        // 注册插拔耳机/蓝牙断连广播
        registerNoisyReceiver();
        // Timer ticks only refresh the overlay text; updateFloatingTime does nothing until the
        // overlay has been inflated.
        FlowLaunchersKt.launchInCoroutine(mServiceScope, FlowKt.filterIsInstance(FlowLaunchersKt.eventChannel, JvmClassMappingKt.getKotlinClass(StartTimeEvent.class)),
                ne -> updateFloatingTime());
        // The overlay is shown only when the event reports the app in the foreground and the top
        // activity is not the call screen, so it never covers the call UI itself.
        FlowLaunchersKt.launchInCoroutine(mServiceScope, FlowKt.filterIsInstance(FlowLaunchersKt.eventChannel, JvmClassMappingKt.getKotlinClass(CallStateEvent.class)),
                ps -> {
                    if(!ps.appBackground &&
                            !(ActivityStack.instance.getActivity() instanceof TRTCVideoCallActivity)){
                        showFloatingWindow();
                    }
                });
        FlowLaunchersKt.launchInCoroutine(mServiceScope, FlowKt.filterIsInstance(FlowLaunchersKt.eventChannel, JvmClassMappingKt.getKotlinClass(KeepAliveEvent.class)),
                event -> sendCallKeepAlive(event));

        // The same notification is sent again in showFloatingWindow each time an overlay is about
        // to be created.
        if (MainService.instance != null) {
            MainService.instance.notifyCallStarted();
        }
    }

    /**
     * Reads the call id and session time from CallSessionStore, posts them as "callid" and
     * "sessiontime" on the IO scheduler, and ignores both the result and any error. This reads
     * getCallId, while stopIfCallEnded reads getActiveCallId.
     */
    private void sendCallKeepAlive(KeepAliveEvent event) {
        String callId = CallSessionStore.getInstance().getCallId();
        if (TextUtils.isEmpty(callId)) {
            // callId 为空时跳过本次保活请求
            return;
        }
        int sessionTime = CallSessionStore.getInstance().getSessionTime();
        TreeMap<String, Object> parms = RequestParams.of("callid", callId);
        parms.put("sessiontime", sessionTime);
        Disposable observer = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.callapp.example/cgibinv5/callkeepalive", parms))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 保活结果与错误均不处理
                .subscribe(model -> { }, throwable -> { });
        mDisposables.add(observer);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        promoteToForeground();
        // 通话已结束时不再启动自检
        if (!stopIfCallEnded()) {
            // 重置自检任务
            mSelfCheckHandler.removeCallbacks(mSelfCheckRunnable);
            // Removing before posting keeps a single self-check chain, however many start commands
            // arrive.
            mSelfCheckHandler.postDelayed(mSelfCheckRunnable, SELF_CHECK_INTERVAL_MS);
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent; the intent's contents are not read here.
        return START_REDELIVER_INTENT;
    }

    /**
     * 通话是否已结束（当前通话 id 为空且 FGS 已置起），若是则停前台 + 自停。
     *
     * @return true 表示已自停，调用方应终止后续逻辑；false 表示仍在通话中。
     */
    private boolean stopIfCallEnded() {
        // 只有已调用过 startForeground 后才会因通话结束而停止服务。
        if (sForegroundStarted && TextUtils.isEmpty(CallSessionStore.getInstance().getActiveCallId())) {
            TextUtils.isEmpty("stopIfCallEnded: 通话已结束，停止服务");
            // Passing true also removes the foreground notification before the service stops
            // itself.
            stopForeground(true);
            stopSelf();
            return true;
        }
        return false;
    }
    @Override
    public void onDestroy() {
        // The self-check is removed first, so it cannot call stopSelf again during teardown.
        mSelfCheckHandler.removeCallbacks(mSelfCheckRunnable);
        ctService = null;
        sForegroundStarted = false;
        super.onDestroy();
        // 结束前台服务
        stopForeground(true);
        // 清除本服务申请的音频焦点
        abandonAudioFocus();
        // 注销插拔耳机广播
        unregisterNoisyReceiver();
        // Runs before the scope is cancelled; a CallStateEvent still in flight is cancelled along
        // with the scope rather than re-showing the overlay.
        hideFloatingWindow();
        // 取消所有 launchInCoroutine 订阅
        CoroutineScopeKt.cancel(mServiceScope, null);
        // 取消 Disposable 订阅
        mDisposables.clear();
        // 应用处于后台时发送通话状态事件
        if (App.isAppBackground) {
            // Emitted after this service's collectors are cancelled, so only other subscribers of
            // the channel receive it.
            FlowLaunchersKt.eventChannel.tryEmit(new CallStateEvent(true));
        }
    }
    // ===========================================
    // 音频焦点管理
    // ===========================================
    private void requestAudioFocus() {
        if (mAudioManager == null) return;
        // No focus change alters playback or service state: every branch only evaluates a string
        // and returns.
        mAudioFocusListener = focusChange -> {
            String s = "AudioFocus changed: " + focusChange;
            TextUtils.isEmpty(s);
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                TextUtils.isEmpty("AudioFocus AUDIOFOCUS_LOSS 永久失焦，其他应用抢占");
                return;
            }
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    TextUtils.isEmpty("AudioFocus AUDIOFOCUS_GAIN 焦点恢复");
                }
                return;
            }
            TextUtils.isEmpty("AudioFocus LOSS_TRANSIENT 短暂失焦，等待恢复");
        };
        // Requests lasting gain on the voice-call stream; the grant result is not checked.
        mAudioManager.requestAudioFocus(mAudioFocusListener,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    private void abandonAudioFocus() {
        if (mAudioManager != null && mAudioFocusListener != null) {
            // Must pass the same listener instance that was registered in requestAudioFocus.
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    // ===========================================
    // 插拔耳机监听
    // ===========================================
    private void registerNoisyReceiver() {
        // Reacts only to the becoming-noisy action and changes no audio routing.
        mNoisyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                    // 音频设备断开，仅记录日志
                    TextUtils.isEmpty("音频设备断开，蓝牙耳机可能已断连");
                }
            }
        };
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(mNoisyReceiver, filter);
    }

    private void unregisterNoisyReceiver() {
        if (mNoisyReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered, so the failure is
            // caught and turned into a message.
            try {
                unregisterReceiver(mNoisyReceiver);
            } catch (Exception e) {
                String s = ErrorMessageBuilder.appendErrorMessage(e, new StringBuilder("unregisterNoisyReceiver error: "));
                TextUtils.isEmpty(s);
            }
        }
    }

    // ===========================================
    // 悬浮窗（含计时器）
    // 支持拖拽，显示通话时间
    // ===========================================
    /**
     * 显示悬浮窗
     */
    public void showFloatingWindow() {
        // Also returns early without the overlay permission; in that case no view is inflated and
        // the flag stays false.
        if (mIsFloatingViewShowing || mWindowManager == null) return;
        // 检查悬浮窗权限
        if (!Settings.canDrawOverlays(this)) {
            // 无权限时直接返回
            return;
        }
        if (MainService.instance != null) {
            MainService.instance.notifyCallStarted();
        }
        try {
            mFloatingView = LayoutInflater.from(this).inflate(R.layout.call_floating_overlay, null);
            mFloatingTimeText = mFloatingView.findViewById(R.id.floating_time);
            int size = getViewSizePx();
            int margin = dp(EDGE_MARGIN_DP);
            // Example with density 2 and a width of 1080 px: size = 120, margin = 24, x = 1080 −
            // 120 − 24 = 936, y = 96 × 2 = 192.
            int initialX = getScreenWidth() - size - margin;
            int initialY = dp(96);

            mFloatingParams = new WindowManager.LayoutParams();
            // The overlay window type was introduced in API 26; older versions fall back to the
            // phone window type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mFloatingParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mFloatingParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            mFloatingParams.format = PixelFormat.TRANSLUCENT;
            // Not focusable, so key input stays with the app underneath; no-limits lets the drag
            // move the window partly off screen until the clamp on release.
            mFloatingParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            mFloatingParams.width = size;
            mFloatingParams.height = size;
            mFloatingParams.gravity = Gravity.TOP | Gravity.START;
            mFloatingParams.x = initialX;
            mFloatingParams.y = initialY;

            // ===== 拖拽触摸监听 =====
            mFloatingView.setOnTouchListener(new View.OnTouchListener() {
                // The window position and raw finger coordinates captured at touch-down; each move
                // is applied as an offset from these.
                private int lastX, lastY;
                private float downRawX, downRawY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            lastX = mFloatingParams.x;
                            lastY = mFloatingParams.y;
                            downRawX = event.getRawX();
                            downRawY = event.getRawY();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // Example: down at x = 936 with raw x 1000, then a move to raw x 900
                            // gives x = 936 + (900 − 1000) = 836.
                            mFloatingParams.x = lastX + (int) (event.getRawX() - downRawX);
                            mFloatingParams.y = lastY + (int) (event.getRawY() - downRawY);
                            if (mFloatingView.isAttachedToWindow()) {
                                mWindowManager.updateViewLayout(mFloatingView, mFloatingParams);
                            }
                            return true;
                        case MotionEvent.ACTION_UP:
                            // 点击事件：移动量小于阈值视为点击，跳转通话界面
                            float dx = Math.abs(event.getRawX() - downRawX);
                            float dy = Math.abs(event.getRawY() - downRawY);
                            // Under 10 raw pixels on both axes counts as a tap: it opens the call
                            // screen and skips clamping, since the window has barely moved.
                            if (dx < 10 && dy < 10) {
                                Intent intent = new Intent(CallService.this, TRTCVideoCallActivity.class);
                                // A service has no task of its own, so NEW_TASK is needed;
                                // SINGLE_TOP reuses the call activity if it is already on top.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                return true;
                            }
                            // 限制在屏幕范围内
                            clampFloatingToScreen();
                            return true;
                    }
                    // Other actions, such as cancel, are not consumed and no clamp runs, so a
                    // cancelled drag can leave the window partly off screen.
                    return false;
                }
            });

            // If addView throws, the catch keeps the flag false, so a later call can try again
            // with a newly inflated view.
            mWindowManager.addView(mFloatingView, mFloatingParams);
            mIsFloatingViewShowing = true;

            // 初始化显示当前通话时长
            updateFloatingTime();
        } catch (Exception e) {
            String s = ErrorMessageBuilder.appendErrorMessage(e, new StringBuilder("showFloatingWindow error: "));
            TextUtils.isEmpty(s);
        }
    }

    /**
     * 更新悬浮窗计时器文字（收到计时事件时调用）
     */
    private void updateFloatingTime() {
        // Null until the overlay is first shown; hideFloatingWindow does not clear it, so later
        // ticks still set text on the detached view.
        if (mFloatingTimeText == null) return;
        int time = CallSessionStore.getInstance().getSessionTime();
        String text = TimeFormatter.formatDuration(time);
        mFloatingTimeText.setText(text);
    }

    /**
     * 隐藏悬浮窗
     */
    public void hideFloatingWindow() {
        // If removeView throws, the flag stays true and later show calls return early.
        if (mFloatingView == null || mWindowManager == null) return;
        if (!mIsFloatingViewShowing) return;
        try {
            mWindowManager.removeView(mFloatingView);
            mIsFloatingViewShowing = false;
        } catch (Exception e) {
            String s = ErrorMessageBuilder.appendErrorMessage(e, new StringBuilder("hideFloatingWindow error: "));
            TextUtils.isEmpty(s);
        }
    }

    public boolean isFloatingViewShowing() {
        return mIsFloatingViewShowing;
    }

    /**
     * 最小前台化：已前台化时不再重复调用 startForeground。
     *
     * <p>
     * startForeground 失败时只记录日志，服务保持存活。
     * </p>
     */
    private void promoteToForeground() {
        // If startForeground throws, the flag stays false, so the next onStartCommand tries again
        // and stopIfCallEnded will not stop the service meanwhile.
        if (sForegroundStarted) return;
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                // From API 30 the start goes through the compat helper; below that it uses
                // notification id 1 directly.
                WindowCompat.startForegroundCompat(this, AppStateManager.getInstance().buildCallNotification());
            } else {
                startForeground(1, AppStateManager.getInstance().buildCallNotification());
            }
            sForegroundStarted = true;
        } catch (Exception e) {
            // The microphone permission state is put into the message to help explain the failure.
            boolean hasAudioPerm = checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;
            String s = ErrorMessageBuilder.appendErrorMessage(e,
                    new StringBuilder("startForeground 失败（RECORD_AUDIO=").append(hasAudioPerm)
                            .append("），保持存活以避免 FGS 崩溃: "));
            TextUtils.isEmpty(s);
        }
    }

    // ===== 工具方法 =====
    private int dp(int v) {
        // The cast truncates: 12 dp at density 2.625 is 31.5, which gives 31 px.
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private int getViewSizePx() {
        return dp(VIEW_SIZE_DP);
    }

    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 拖拽结束后将悬浮窗限制在屏幕范围内
     */
    private void clampFloatingToScreen() {
        int size = getViewSizePx();
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();
        int margin = dp(EDGE_MARGIN_DP);
        int topMargin = dp(48);
        int bottomMargin = dp(96);
        // Example with density 2 and a height of 2340 px: maxY = 2340 − 120 − 192 = 2028, and the
        // y range is [96, 2028].
        int maxY = screenHeight - size - bottomMargin;

        // X 轴：限制在屏幕范围内
        mFloatingParams.x = Math.max(margin, Math.min(mFloatingParams.x, screenWidth - size - margin));
        // Y 轴：限制在屏幕范围内
        mFloatingParams.y = Math.max(topMargin, Math.min(mFloatingParams.y, maxY));

        try {
            // Caught, because the window manager throws if the view is no longer attached.
            mWindowManager.updateViewLayout(mFloatingView, mFloatingParams);
        } catch (Exception e) {
            String s = ErrorMessageBuilder.appendErrorMessage(e, new StringBuilder("clampFloatingToScreen error: "));
            TextUtils.isEmpty(s);
        }
    }
}
