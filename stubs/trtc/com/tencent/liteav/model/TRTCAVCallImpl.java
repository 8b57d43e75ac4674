// Stand-in for the TRTC calling model (com.tencent.liteav.model.TRTCAVCallImpl): keeps the one
// call this phone is in (dialing, ringing, connected, ended), its peer, its timer and its device
// switches, and tells the registered listeners of each change on the main thread. No device is
// opened and no media flows; video views stay plain. The peer, who would be on another phone,
// acts through peerInvite, peerAccept, peerReject and peerHangup.
package com.tencent.liteav.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.ui.videolayout.TRTCVideoLayoutManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class TRTCAVCallImpl {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DIALING = 1;
    public static final int STATE_RINGING = 2;
    public static final int STATE_CONNECTED = 3;

    /** What the app hears from the calling model. */
    public interface Listener {
        void onInvited(String sponsorId, int roomId, int mediaType);

        void onUserEnter(String userId);

        void onReject(String userId);

        void onCallEnd(String userId, int seconds);

        void onUserVideoAvailable(String userId, boolean available);

        void onTimer(int seconds);
    }

    private static TRTCAVCallImpl instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private Context context;
    private TRTCVideoLayoutManager layoutManager;
    public int state = STATE_IDLE;
    public int roomId;
    public String peerId;
    public int mediaType;
    public int seconds;
    private boolean handsFree = true;
    private boolean micMute;
    private boolean localVideoMuted;
    private boolean frontCamera = true;
    private int audioQuality = 2;
    public final List<String> remoteViews = new ArrayList<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_CONNECTED) {
                seconds++;
                // Queued before the listeners run, so a listener's startTimer() replaces it.
                main.postDelayed(this, 1000L);
                for (Listener l : new ArrayList<>(listeners)) {
                    l.onTimer(seconds);
                }
            }
        }
    };

    public static synchronized TRTCAVCallImpl sharedInstance() {
        if (instance == null) {
            instance = new TRTCAVCallImpl();
        }
        return instance;
    }

    public static TRTCAVCallImpl sharedInstance(Context context) {
        TRTCAVCallImpl impl = sharedInstance();
        if (impl.context == null && context != null) {
            impl.context = context.getApplicationContext();
        }
        return impl;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The view group that holds one video layout per user of the call; a call's end drops it, the next call has its own. */
    public TRTCVideoLayoutManager getLayoutManagerTrtc() {
        if (context == null) {
            context = currentApplication();
        }
        if (layoutManager == null && context != null) {
            layoutManager = new TRTCVideoLayoutManager(context);
        }
        return layoutManager;
    }

    /** The SDK finds the application itself when no context was given. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public boolean isOnCalling() {
        return state != STATE_IDLE;
    }

    public boolean isInRoom() {
        return state == STATE_DIALING || state == STATE_CONNECTED;
    }

    /** Places a call to userId in room roomId; mediaType 1 is voice, 2 is video. */
    public void call(int roomId, String userId, int mediaType) {
        if (state != STATE_IDLE) {
            return;
        }
        this.roomId = roomId;
        this.peerId = userId;
        this.mediaType = mediaType;
        this.seconds = 0;
        state = STATE_DIALING;
    }

    /** Answers the ringing call. */
    public void accept() {
        if (state != STATE_RINGING) {
            return;
        }
        connect();
    }

    /** Refuses a ringing call, or ends the dialing or running one; with none (never dialled) it reports the end at once. */
    public void hangup() {
        end(null);
    }

    public void startTimer() {
        main.removeCallbacks(tick);
        if (state == STATE_CONNECTED) {
            main.postDelayed(tick, 1000L);
        }
    }

    // The peer's side of the call.

    /** The peer calls this phone: it rings until accept or hangup. */
    public void peerInvite(String sponsorId, int roomId, int mediaType) {
        if (state != STATE_IDLE) {
            return;
        }
        this.peerId = sponsorId;
        this.roomId = roomId;
        this.mediaType = mediaType;
        this.seconds = 0;
        state = STATE_RINGING;
        tell(l -> l.onInvited(sponsorId, roomId, mediaType));
    }

    public void peerAccept() {
        if (state == STATE_DIALING) {
            connect();
        }
    }

    public void peerReject() {
        if (state == STATE_DIALING || state == STATE_RINGING) {
            String peer = peerId;
            state = STATE_IDLE;
            tell(l -> l.onReject(peer));
            end(peer);
        }
    }

    public void peerHangup() {
        if (state != STATE_IDLE) {
            end(peerId);
        }
    }

    private void connect() {
        state = STATE_CONNECTED;
        String peer = peerId;
        tell(l -> l.onUserEnter(peer));
        if (mediaType == 2) {
            tell(l -> l.onUserVideoAvailable(peer, true));
        }
        startTimer();
    }

    private void end(String by) {
        main.removeCallbacks(tick);
        int duration = seconds;
        String peer = peerId;
        state = STATE_IDLE;
        remoteViews.clear();
        layoutManager = null;
        tell(l -> l.onCallEnd(by != null ? by : peer, duration));
    }

    private void tell(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            main.post(() -> event.send(l));
        }
    }

    interface Event {
        void send(Listener listener);
    }

    // Device switches: kept as state only.

    public void openCamera(boolean isFront, TXCloudVideoView view) {
        frontCamera = isFront;
        localVideoMuted = false;
    }

    public void openCamera(TXCloudVideoView view) {
        openCamera(frontCamera, view);
    }

    public void stopLocalPreview() {
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        if (!remoteViews.contains(userId)) {
            remoteViews.add(userId);
        }
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    public void setMicMute(boolean mute) {
        micMute = mute;
    }

    public boolean isMute() {
        return micMute;
    }

    public void setHandsFree(boolean handsFree) {
        this.handsFree = handsFree;
    }

    public boolean isHandsFree() {
        return handsFree;
    }

    public int getAudioQuality() {
        return audioQuality;
    }

    public void setAudioQuality(int quality) {
        audioQuality = quality;
    }

    public void updateVideoEncoderForOrientation() {
    }
}
