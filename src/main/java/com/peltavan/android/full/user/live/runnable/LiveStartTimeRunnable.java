/*
 * Each run adds one to the stored live time, broadcasts ACTION_LIVE_START_TIME through the
 * application context, and notifies LiveService if an instance exists. It never reposts itself, so
 * the counter's unit is set by how often the caller schedules it.
 */
package com.peltavan.android.full.user.live.runnable;

import android.content.Intent;

import com.peltavan.android.full.user.live.db.DataLivePreferences;
import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.publics.base.App;

/**
 * 创建直播定时
 */
public class LiveStartTimeRunnable implements Runnable {
    public LiveStartTimeRunnable() {

    }

    public void release() {
        System.gc();
    }

    @Override
    public void run() {
        DataLivePreferences.getInstance().setLiveTime(DataLivePreferences.getInstance().getLiveTime() + 1);
        Intent intent = new Intent("ACTION_LIVE_START_TIME");
        App.getInstance().sendBroadcast(intent);
        if (LiveService.getInstance() != null) {
            LiveService.getInstance().onLiveTimeChanged();
        }
    }
}
