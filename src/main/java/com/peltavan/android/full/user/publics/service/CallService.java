/*
 * Owns the Agora engine for one call. onCreate creates the engine and arms the ring timeout, and
 * joinChannel enters the channel. onCallConnected swaps the timeout for a once-a-second session
 * timer, and onDestroy leaves the channel and clears the call's saved data. Engine events and
 * timer ticks reach AgoraChatViewActivity only through toScreen, so a closed screen simply misses
 * them. The static instance is how other code reaches the running call.
 */
package com.peltavan.android.full.user.publics.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.publics.db.DataAgoraPreferences;
import com.peltavan.android.full.user.publics.runnable.TimeOutFinishRunnable;
import com.peltavan.android.full.user.publics.ui.activity.AgoraChatViewActivity;
import com.peltavan.android.full.user.publics.util.AgoraManager;
import com.peltavan.android.full.user.publics.util.DateUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import java.util.function.Consumer;
import unnamed.ActivityLifecycleHelper;
import unnamed.ActivityStack;
import unnamed.StringHelper;

/**
 * The Agora call behind AgoraChatViewActivity. It runs from the call's start (DataAgoraPreferences
 * saves the call) to its end (AgoraManager.endCall stops it), so the call goes on while its screen
 * is closed; it holds the engine, counts the session time and hands the engine's events to the
 * call screen.
 */
public class CallService extends Service {
    /** A call that nobody answers ends after this time (TimeOutFinishRunnable). */
    private static final long RING_TIMEOUT_MS = 60 * 1000L;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no call service is running,
     * and callers of getInstance must check it.
     */
    private static CallService instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TimeOutFinishRunnable timeOutFinishRunnable = new TimeOutFinishRunnable();
    private RtcEngine engine;
    private boolean muted;

    private final Runnable sessionTimer = new Runnable() {
        @Override
        public void run() {
            DataAgoraPreferences preferences = DataAgoraPreferences.getInstance();
            // Each tick adds one second to the saved time, so a restored call keeps counting from
            // where it was. The shared time text shown outside the call screen is refreshed from
            // that value.
            int time = preferences.getSessionTime() + 1;
            preferences.setSessionTime(time);
            ActivityLifecycleHelper.getInstance().timeText = DateUtils.formatDuration(time);
            ActivityLifecycleHelper.getInstance().refresh();
            toScreen(AgoraChatViewActivity::onStartTimeRunnable);
            // A max of 0 or less means no limit. With a max of 60, the tick that saves 60 ends the
            // call and returns without posting another tick.
            if (preferences.getMaxSessionTime() > 0 && time >= preferences.getMaxSessionTime()) {
                AgoraManager.getInstance().endCall();
                return;
            }
            handler.postDelayed(this, 1000L);
        }
    };

    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            toScreen(AgoraChatViewActivity::onJoinChannelSuccess);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            toScreen(AgoraChatViewActivity::onAgoraUserJoined);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            toScreen(AgoraChatViewActivity::setupRemoteVideo);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            toScreen(AgoraChatViewActivity::onAgoraUserOffline);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            toScreen(AgoraChatViewActivity::onLeaveChannel);
        }
    };

    public static CallService getInstance() {
        return instance;
    }

    public static void start(Context context) {
        context.startService(new Intent(context, CallService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        engine = RtcEngine.create(getApplicationContext(), "", eventHandler);
        // The ring timeout starts as soon as the service exists, before any channel is joined;
        // only onCallConnected removes it.
        handler.postDelayed(timeOutFinishRunnable, RING_TIMEOUT_MS);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A connected call whose service was gone is joined again and its time goes on.
        if (DataAgoraPreferences.getInstance().isNeedRestoreCall()) {
            // The flag is cleared before rejoining, so a later start command does not join the
            // channel a second time.
            DataAgoraPreferences.getInstance().setNeedRestoreCall(false);
            joinChannel();
            onCallConnected();
        }
        // If the system kills the service, it is not recreated on its own.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Joins the channel named by the call id, as the current user, with the saved token. */
    public void joinChannel() {
        DataAgoraPreferences preferences = DataAgoraPreferences.getInstance();
        // Media type 2 enables video; any other value gives a voice-only join.
        if (preferences.getMediaType() == 2) {
            engine.enableVideo();
        } else {
            engine.disableVideo();
        }
        String userId = DataUserPreferences.getInstance().getCurrentUserId();
        // A user id such as "12345" becomes uid 12345; a non-numeric id is sent as 0.
        int uid = StringHelper.isNumeric(userId) ? Integer.parseInt(userId) : 0;
        // The call id is used as the channel name, so both sides join the same channel only when
        // they hold the same call id.
        engine.joinChannel(preferences.getToken(), preferences.getCallId(), null, uid);
    }

    /**
     * Hands the engine whatever token is saved now, so the new token must be saved before this is
     * called.
     */
    public void renewToken() {
        engine.renewToken(DataAgoraPreferences.getInstance().getToken());
    }

    /** Both sides are in the channel: the ring timeout stops and the session time starts. */
    public void onCallConnected() {
        handler.removeCallbacks(timeOutFinishRunnable);
        // Removing before posting keeps a single session-timer chain even when this runs twice.
        // Without it the time would advance twice a second.
        handler.removeCallbacks(sessionTimer);
        handler.postDelayed(sessionTimer, 1000L);
    }

    public void setupLocalVideo(VideoCanvas canvas) {
        engine.setupLocalVideo(canvas);
    }

    public void setupRemoteVideo(VideoCanvas canvas) {
        engine.setupRemoteVideo(canvas);
    }

    public boolean isSpeakerphoneOn() {
        return engine.isSpeakerphoneEnabled();
    }

    public void setSpeakerphone(boolean on) {
        engine.setEnableSpeakerphone(on);
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMute(boolean mute) {
        muted = mute;
        engine.muteLocalAudioStream(mute);
    }

    /**
     * Only the engine's video is switched. The saved media type is left as it was, so a later
     * joinChannel still uses the original type.
     */
    public void switchToVoice() {
        engine.disableVideo();
    }

    public void switchToVideo() {
        engine.enableVideo();
    }

    public void switchCamera() {
        engine.switchCamera();
    }

    /** Stopping the service ends the call: the channel is left, the screen closes, the call's data goes. */
    @Override
    public void onDestroy() {
        // Removing every callback first stops the ring timeout, the session timer and any pending
        // screen events, so none of them runs after the call is torn down.
        handler.removeCallbacksAndMessages(null);
        engine.leaveChannel();
        instance = null;
        Activity screen = ActivityStack.findActivity(AgoraChatViewActivity.class);
        if (screen != null) {
            ((AgoraChatViewActivity) screen).back();
        }
        DataAgoraPreferences.getInstance().clearAll();
        super.onDestroy();
    }

    private void toScreen(Consumer<AgoraChatViewActivity> event) {
        handler.post(() -> {
            // The screen is looked up when the post runs, not when the engine event arrives,
            // because the screen may have closed in between.
            Activity screen = ActivityStack.findActivity(AgoraChatViewActivity.class);
            if (screen != null) {
                event.accept((AgoraChatViewActivity) screen);
            }
        });
    }
}
