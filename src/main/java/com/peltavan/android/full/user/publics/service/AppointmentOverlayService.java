package com.peltavan.android.full.user.publics.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.peltavan.android.full.user.publics.base.App;
import com.tencent.liteav.model.TRTCAVCallImpl;

import unnamed.ExecutorHolder;
import unnamed.AppointmentReminderBanner;
import unnamed.AppointmentReminderManager;
import unnamed.ExceptionLogger;
import unnamed.OverlayCloseListener;
import unnamed.OverlayContentClickListener;

/**
 * 预约悬浮提示窗口服务，SYSTEM_ALERT_WINDOW 方案。
 * - 通过 intent 传入预约 id，从 AppointmentReminderManager 拿展示数据
 * - 倒计时结束后自动销毁
 */
public class AppointmentOverlayService extends Service {

    /**
     * Intent extra key that carries the appointment id from start() to onStartCommand().
     */
    private static final String EXTRA_AID = "extra_aid";
    /** 每秒刷新一次倒计时 */
    private static final long TICK = 1000L;
    /**
     * Lower bound for a valid appointment id; ids at or below it, including the 0 default of a
     * missing extra, stop the service.
     */
    public static final int NONE;

    public WindowManager windowManager;
    public AppointmentReminderBanner overlayView;
    /**
     * Bound to the main looper so countdown ticks and view updates run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public long appointmentId;
    /** 用于刷新倒计时 */
    public long endTimeMillis;

    static {
        NONE = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears any pending countdownTask so no tick touches the view after it is removed.
        handler.removeCallbacksAndMessages(null);
        if (overlayView != null && windowManager != null) {
            try {
                // removeView can throw if the view was never attached, for example when addView
                // failed, so the exception is swallowed.
                windowManager.removeView(overlayView);
            } catch (Exception ignored) {
            }
        }
        overlayView = null;
        windowManager = null;
    }

    /**
     * Starts the overlay for one appointment; startService can throw when the app may not start
     * services, and that failure is only logged.
     */
    public static void start(App app, long appointmentId) {
        Intent intent = new Intent(app, AppointmentOverlayService.class);
        intent.putExtra(EXTRA_AID, appointmentId);
        try {
            app.startService(intent);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("startService failed: "), e);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        long aid = intent.getLongExtra(EXTRA_AID, 0L);
        // A missing extra reads as 0, so this single check also rejects an absent id.
        if (aid <= NONE) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Without overlay permission addView would fail, so the service stops before any view is
        // built.
        if (!Settings.canDrawOverlays(this)) {
            // 日志（无输出）
            TextUtils.isEmpty("no overlay permission, skip");
            stopSelf();
            return START_NOT_STICKY;
        }
        // 通话中不显示
        try {
            // The try around the call check means an exception from the call state lets the banner
            // show.
            if (TRTCAVCallImpl.sharedInstance().isOnCalling()) {
                TextUtils.isEmpty("on calling, skip");
                stopSelf();
                return START_NOT_STICKY;
            }
        } catch (Exception ignored) {
        }

        AppointmentReminderManager.ReminderInfo info = AppointmentReminderManager.getReminderInfo(aid);
        if (info == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        long endTime = info.startTime;
        // Appointments whose start time has already passed are never shown; a countdown to the
        // past would end at once.
        if (endTime <= System.currentTimeMillis()) {
            stopSelf();
            return START_NOT_STICKY;
        }

        appointmentId = aid;
        endTimeMillis = endTime;

        // On a repeat start the existing banner is rebound to the new appointment instead of
        // adding a second window.
        if (overlayView != null) {
            overlayView.bind(info);
            refreshCountdown();
        } else {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            overlayView = new AppointmentReminderBanner(this);
            overlayView.bind(info);
            refreshCountdown();
            overlayView.setOnCloseListener(new OverlayCloseListener(this, 0));
            overlayView.setOnContentClickListener(new OverlayContentClickListener(info, 0));

            // Full width banner at the top; not focusable and not touch modal, so touches outside
            // it still reach the app underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT
            );
            params.gravity = Gravity.TOP;
            try {
                windowManager.addView(overlayView, params);
            } catch (Exception e) {
                ExecutorHolder.logError("addView failed: " + e.getMessage(), e);
                // The service stops, but execution continues to post countdownTask and return
                // START_STICKY.
                stopSelf();
            }
        }

        // The first tick runs right away; later ticks are rescheduled every TICK ms until
        // endTimeMillis passes.
        handler.post(countdownTask);
        return START_STICKY;
    }

    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            // When the end time is reached, stopSelf leads to onDestroy, which removes the banner
            // and pending ticks.
            if (endTimeMillis <= now) {
                stopSelf();
                return;
            }
            refreshCountdown();
            handler.postDelayed(this, TICK);
        }
    };

    /**
     * 刷新剩余秒数
     */
    public final void refreshCountdown() {
        if (overlayView == null) return;
        long now = System.currentTimeMillis();
        // Whole seconds, rounded down and clamped at 0; for example 2500 ms left shows 2 and -300
        // ms shows 0.
        long totalSec = Math.max(0L, (endTimeMillis - now) / 1000L);
        overlayView.updateCountdown(totalSec);
    }
}
