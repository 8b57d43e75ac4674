/*
 * Each run adds one to the stored link-mic call time, broadcasts ACTION_LIVE_LINK_MIC_START_TIME
 * through the application context, and notifies LiveService if an instance exists. It does not
 * reschedule itself, so the counter's unit is whatever interval the caller reposts it at.
 */
package com.peltavan.android.full.user.live.runnable;

import android.content.Intent;

import com.peltavan.android.full.user.live.db.DataLivePreferences;
import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.publics.base.App;

/**
 * 创建通话定时
 */
public class LiveLinkMicStartTimeRunnable implements Runnable {
    public LiveLinkMicStartTimeRunnable() {

    }

    public void release() {
        System.gc();
    }

    @Override
    public void run() {
        DataLivePreferences.getInstance().setLiveLinkMicTime(DataLivePreferences.getInstance().getLiveLinkMicTime() + 1);
        Intent intent = new Intent("ACTION_LIVE_LINK_MIC_START_TIME");
        App.getInstance().sendBroadcast(intent);
        if (LiveService.getInstance() != null) {
            LiveService.getInstance().onLinkMicTimeChanged();
        }
    }
}
