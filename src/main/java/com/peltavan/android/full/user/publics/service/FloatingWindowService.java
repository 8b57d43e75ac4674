/*
 * Shows a small overlay window holding a WebView that resumes a page state already saved in
 * WebBridgeManager. The first onStartCommand inflates the layout and restores the saved WebView
 * state. It then loads the URL of the entry that ListUtils.getFromEnd(1, pendingCalls) returns,
 * measures the display, sizes the window and adds it through WindowManager. Later starts leave an
 * existing window as it is. Without a saved state, or when addView throws, rootView is cleared and
 * the service stops; the measured sizes, touch slop and layout params stay in fields, and the
 * listeners receive the service itself.
 */
package com.peltavan.android.full.user.publics.service;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.network.ServerSetting;

import java.util.ArrayList;

import unnamed.DeepLinkData;
import unnamed.FloatingDragListener;
import unnamed.FloatingCloseListener;
import unnamed.FloatingOpenListener;
import unnamed.FloatingRestoreRunnable;
import unnamed.FloatingWebViewClient;
import unnamed.ListUtils;
import unnamed.WebBridgeManager;

/**
 * App Link 悬浮窗口服务，SYSTEM_ALERT_WINDOW 方案。
 */
public class FloatingWindowService extends Service {

    public static final int NONE;

    public WindowManager windowManager;
    public View rootView;
    public WindowManager.LayoutParams layoutParams;
    public ValueAnimator animator;

    /**
     * Full display size in pixels; the usable sizes equal these below API 30 and exclude system
     * bar insets from API 30 on.
     */
    public int screenWidth, screenHeight;
    public int usableWidth, usableHeight;
    public float touchDownRawX, touchDownRawY;
    public int dragOffsetX, dragOffsetY;
    public boolean dragging;
    public int touchSlop;

    public WebView webView;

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
        // 日志（无输出）
        TextUtils.isEmpty("onDestroy");
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (rootView != null) {
            if (null != windowManager) {
                // rootView is cleared whenever the window was not added, so only an added view is removed.
                windowManager.removeView(rootView);
            }
        }
    }

    /**
     * 创建悬浮窗。
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // rootView doubles as the created-once marker, so a second start while the window is shown
        // only returns START_NOT_STICKY.
        if (rootView == null) {
            windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            rootView = LayoutInflater.from(this).inflate(R.layout.floating_window, null);
            webView = rootView.findViewById(R.id.floating_webview);
            final WebSettings webSettings = webView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webView.setInitialScale(1);
            WebBridgeManager webBridgeManager = WebBridgeManager.getInstance();
            // The window is shown only when WebBridgeManager already holds a saved page; otherwise
            // the service stops at once.
            if (null != webBridgeManager.savedState) {
                // 恢复已保存的 WebView 状态
                WebView restoredView = webView;
                ArrayList pendingCalls = webBridgeManager.pendingCalls;
                if (restoredView != null) {
                    Bundle savedState = webBridgeManager.savedState;
                    if (savedState != null) {
                        restoredView.restoreState(savedState);
                        // The URL is loaded only when pendingCalls holds an entry with a non-empty
                        // applinkurl, and only then is the FloatingRestoreRunnable posted on the
                        // WebView 1000 ms later.
                        if (!pendingCalls.isEmpty()) {
                            DeepLinkData deepLinkData = (DeepLinkData) ListUtils.getFromEnd(1, pendingCalls);
                            if (deepLinkData != null && !TextUtils.isEmpty(deepLinkData.applinkurl)) {
                                restoredView.loadUrl(ServerSetting.rewrite(deepLinkData.applinkurl));
                                restoredView.postDelayed(new FloatingRestoreRunnable(webBridgeManager, restoredView), 1000L);
                            }
                        }
                    }
                }
                // These settings are applied whether or not a URL was loaded above.
                webView.getSettings().setBlockNetworkImage(false);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new FloatingWebViewClient(this));
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
                usableWidth = screenWidth;
                usableHeight = screenHeight;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Example: bounds of 1080x2400 with system bars of 80 px at the top and 48 px
                    // at the bottom give a usable area of 1080x2272.
                    final Rect windowBounds = windowManager.getCurrentWindowMetrics().getBounds();
                    final Insets insets = windowManager.getCurrentWindowMetrics().getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                    usableWidth = windowBounds.width() - insets.left - insets.right;
                    usableHeight = windowBounds.height() - insets.top - insets.bottom;
                }
                ViewConfiguration vc = ViewConfiguration.get(this);
                touchSlop = vc.getScaledTouchSlop();//可以认定为拖动的最小距离;
                // The window is a fifth of the display in each direction: a 1080x2400 display
                // gives 216x480.
                int winW = (int)(screenWidth * 0.2);
                int winH = (int)(screenHeight * 0.2);
                // 创建窗口参数
                layoutParams = new WindowManager.LayoutParams(winW, winH, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                // TYPE_APPLICATION_OVERLAY is the overlay type apps use from API 26, with
                // TYPE_SYSTEM_ALERT below that; FLAG_NOT_FOCUSABLE keeps key input with the app
                // behind. With TOP|START gravity, x and y are offsets from the top-left corner.
                layoutParams.gravity = Gravity.TOP | Gravity.START;
                // Places the window 50 px in from the right edge and 100 px from the top, for
                // example x = 1080 - 216 - 50 = 814.
                layoutParams.x = (screenWidth - layoutParams.width) - 50;
                layoutParams.y = 100;
                rootView.findViewById(R.id.drag_handle).setOnTouchListener(new FloatingDragListener(this));
                rootView.findViewById(R.id.close_btn).setOnClickListener(new FloatingCloseListener(this, 1));
                rootView.findViewById(R.id.open).setOnClickListener(new FloatingOpenListener(this));
                //把WebView添加到Window中
                try {
                    windowManager.addView(rootView, layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    // With rootView cleared, a start after this stop inflates and configures the
                    // layout again from scratch.
                    rootView = null;
                    stopSelf();
                }
            } else {
                rootView = null;
                stopSelf();
            }
        }
        // 服务被系统杀死后不自动重新拉起。
        return START_NOT_STICKY;
    }
}
