package com.peltavan.android.full.user.publics.service;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.peltavan.android.full.user.publics.base.App;

import unnamed.AppStateManager;
import unnamed.KeepAliveEvent;
import unnamed.KeepAliveFloatingShower;

/**
 * The app's keep-alive service. It runs in the foreground while the user is logged in; with the
 * keep-alive option of the settings on, it shows a small floating button whenever the app goes to
 * the background and removes it when the app comes back, a call starts or the option is turned
 * off.
 */
public class MainService extends Service {
    public static final int NOTIFICATION_ID = 109328;

    public static MainService instance;
    public static boolean running;

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View floatingView;
    public boolean floatingShowing;

    public final KeepAliveFloatingShower floatingShower = new KeepAliveFloatingShower(this);

    /** Shows the button when the last activity stops, removes it when one starts. */
    public final Application.ActivityLifecycleCallbacks appStateCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            floatingShower.accept(new KeepAliveEvent(false));
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (!App.instance.isInForeground()) {
                floatingShower.accept(new KeepAliveEvent(true));
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        running = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        try {
            startForeground(NOTIFICATION_ID, AppStateManager.getInstance().buildMainNotification());
        } catch (Exception e) {
            // A refused foreground start leaves the service running in the background.
        }
        App.instance.registerActivityLifecycleCallbacks(appStateCallbacks);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        App.instance.unregisterActivityLifecycleCallbacks(appStateCallbacks);
        removeFloating();
        stopForeground(true);
        instance = null;
        running = false;
        super.onDestroy();
    }

    /** The keep-alive option was turned off: the floating button goes away. */
    public void stopKeepAlive() {
        removeFloating();
    }

    /** A call shows its own floating window, so the keep-alive button goes away. */
    public void notifyCallStarted() {
        removeFloating();
    }

    public void removeFloating() {
        if (floatingView != null && floatingShowing && windowManager != null) {
            try {
                windowManager.removeView(floatingView);
            } catch (Exception ignored) {
            }
        }
        floatingView = null;
        floatingShowing = false;
    }
}
