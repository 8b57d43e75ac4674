// Stand-in for Agora's RtcEngine (io.agora.rtc), which no registry serves: the called members only.
// Engines of this process that join the same channel meet there: each hears of the others joining,
// leaving and, with video on at both ends, of their first video frame. Nothing goes over a network.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Engines that join the same channel name meet in one static map, and join and leave post each
 * side's callbacks on the main looper. Video setup, speakerphone, mute, camera switch and
 * renewToken only store values.
 */
public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int uid;
    private String token;
    private boolean video;
    private boolean speakerphone;
    private boolean audioMuted;
    private boolean frontCamera = true;
    private VideoCanvas localCanvas;
    private VideoCanvas remoteCanvas;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** The view a local or remote video is drawn into. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    /** 0 on success; -2 without a channel name, -17 when already in a channel. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        List<RtcEngine> peers;
        synchronized (CHANNELS) {
            if (channel != null) {
                return -17;
            }
            this.channel = channelName;
            // A uid of 0 is kept and reported as 0, whereas Agora assigns the caller a uid when 0
            // is passed.
            this.uid = uid;
            this.token = token;
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            peers = new ArrayList<>(members);
            members.add(this);
        }
        main.post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        for (RtcEngine peer : peers) {
            main.post(() -> {
                peer.handler.onUserJoined(uid, 0);
                handler.onUserJoined(peer.uid, 0);
                if (video && peer.video) {
                    // The size is always 640 by 480 here, where Agora reports the decoded stream's
                    // actual size.
                    peer.handler.onFirstRemoteVideoDecoded(uid, 640, 480, 0);
                    handler.onFirstRemoteVideoDecoded(peer.uid, 640, 480, 0);
                }
            });
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> peers;
        synchronized (CHANNELS) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
            peers = new ArrayList<>(members);
            channel = null;
        }
        int leftUid = uid;
        for (RtcEngine peer : peers) {
            main.post(() -> peer.handler.onUserOffline(leftUid, 0));
        }
        main.post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    public int renewToken(String token) {
        this.token = token;
        return 0;
    }

    public int enableVideo() {
        video = true;
        return 0;
    }

    public int disableVideo() {
        video = false;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int muteLocalAudioStream(boolean muted) {
        audioMuted = muted;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }
}
