/*
 * Runs a main-thread task that reschedules itself: each tick sends the link-mic manager's room id
 * and seconds, as strings, through the keep-alive call subscribed on the IO scheduler, then queues
 * the next tick after INTERVAL_MS. start posts the first tick only when not already running, so
 * repeated calls never double the ticks. stop clears the flag, removes queued ticks and disposes
 * the last request.
 */
package com.tencent.qcloud.tim.live.scenes.net;

import android.os.Handler;
import android.os.Looper;

import com.peltavan.android.full.user.publics.network.DataCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.LiveLinkMicManager;

/**
 * 主播开播期间每 30 秒向服务端报一次心跳（房间号与已播秒数），下播时停止。
 */
public final class HeartbeatManager {
    public static final long INTERVAL_MS = 30_000L;
    private static HeartbeatManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Disposable pending;
    private boolean running;
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            LiveLinkMicManager manager = LiveLinkMicManager.getInstance();
            pending = DataCenter.getInstance()
                    .liveShowKeepAlive(String.valueOf(manager.getRoomId()), String.valueOf(manager.getDurationSeconds()))
                    .subscribeOn(Schedulers.io())
                    .subscribe(res -> { }, error -> { });
            // Rescheduled whatever the request's outcome. pending keeps only the latest request,
            // so stop disposes just that one.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public static synchronized HeartbeatManager getInstance() {
        if (instance == null) {
            instance = new HeartbeatManager();
        }
        return instance;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.post(beat);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(beat);
        if (pending != null) {
            pending.dispose();
            pending = null;
        }
    }
}
