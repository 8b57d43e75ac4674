/*
 * Runnable that calls hideTag on a LiveRoomAudienceActivity, reaching it through a weak reference
 * so that a pending post does not keep the activity alive.
 */
package com.peltavan.android.full.user.live.runnable;

import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;

import java.lang.ref.WeakReference;

/**
 * 描述：- 隐藏标签
 */
public class HideTagRunnable implements Runnable {
    private WeakReference<LiveRoomAudienceActivity> activityRef;
    private LiveRoomAudienceActivity activity;

    public HideTagRunnable(LiveRoomAudienceActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Once the reference is cleared, a later run finds null and does nothing; a garbage collection
     * is then requested.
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
        LiveRoomAudienceActivity activity = activityRef.get();
        if (null == activity) {
            return;
        }
        activity.hideTag();
    }
}
