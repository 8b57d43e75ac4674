/*
 * Runnable that, when run, tells a BaseActivity to hide its danmu, reaching it through a weak
 * reference so that a queued post does not keep the activity alive.
 */
package com.peltavan.android.full.user.live.runnable;

import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * 描述：- 隐藏弹幕
 */
public class HideDanmuRunnable implements Runnable {
    private WeakReference<BaseActivity> activityRef;
    private BaseActivity activity;

    public HideDanmuRunnable(BaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * After the reference is cleared it yields null, so any later run returns early; a garbage
     * collection is then requested.
     */
    public void release() {
        if (activityRef != null) {
            activity = null;
            activityRef.clear();
        }
        System.gc();
    }

    @Override
    public void run() {
        BaseActivity activity = activityRef.get();
        if (null == activity) {
            return;
        }
        activity.onHideDanmu();
    }
}
