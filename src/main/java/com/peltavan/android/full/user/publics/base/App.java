package com.peltavan.android.full.user.publics.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.peltavan.android.full.user.R;

import com.peltavan.android.full.user.publics.db.room.RoomProvider;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.peltavan.android.full.user.publics.db.MydDataBase;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.ref.WeakReference;

import unnamed.ActivityStack;
import unnamed.GeiliApi;
import io.reactivex.Flowable;
import unnamed.ItemDictionary;

/**
 * The Application: holds the app-wide context, tracks the open activities for ActivityStack and
 * keeps what the start path hands on to later screens (a pending offline push, preloaded home
 * requests).
 */
public class App extends Application {

    public static App instance;
    public static Context context;
    public static Context appContext;
    /** When the process started; the startup logs measure from here. */
    public static long appStartTime = System.currentTimeMillis();
    public static boolean isAppBackground = true;
    /** The degree dictionaries (grades, qualifications, graduation statuses), loaded once. */
    public static ItemDictionary activityCallbacks;

    /** Activities started and not yet stopped. */
    public int activityCount;
    /** An offline push opened the app; MainActivity routes it once the user is in. */
    public OfflineMessageBean pendingOfflineMessage;
    public Flowable preloadedHomeInfo;
    public Flowable preloadedHomeList;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    /** Finishes every open activity and ends the process. */
    public static void exitApp() {
        ActivityStack.finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = getApplicationContext();
        RoomProvider.init(this);
        MydDataBase.init(this);
        PathUtil.init(this);
        // Fresco's Java memory chunks (memory-type-java): its native chunks need the pipeline's native library.
        ImagePipelineFactory.initialize(com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY).build());
        // The static request builders read GeiliApi.apiService directly: it is built before any screen.
        GeiliApi.getInstance();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                isAppBackground = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStack.instance.activityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            // From API 29 the stop callbacks run last-registered first, so the count drops before
            // them (MainService's keep-alive callback reads it).
            @Override
            public void onActivityPreStopped(Activity activity) {
                activityCount--;
                isAppBackground = activityCount <= 0;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                    onActivityPreStopped(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.activities.remove(activity);
            }
        });
    }

    public boolean isInForeground() {
        return activityCount > 0;
    }

    /** Registers the device with the push services once the user has agreed to the privacy terms. */
    public void initPush() {
        MiPushClient.registerPush(this, getString(R.string.mi_push_app_id), getString(R.string.mi_push_app_key));
    }

    /** The signed-in user's id for the crash reports; empty after logout. */
    public void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    /** Called by LoginSession once a login is stored: the push services learn who the user is. */
    public void onUserLogin() {
        initPush();
    }
}
