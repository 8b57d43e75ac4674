// Stand-in for the TRTC live-room scene (TRTCLiveRoom): keeps rooms, their anchor, audience,
// link-mic requests and co-anchors in this process, and tells each joined instance's delegate of
// every change on the main thread. Nothing is captured, encoded or played: video views stay plain.
// The far side of a room (other users, who would be on other phones) acts through remote(roomId).
package com.tencent.qcloud.tim.live.liveroom.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The static ROOMS map holds one shared Room per room id. Each TRTCLiveRoom instance is in at most
 * one Room at a time, and is put in that Room's joined list so that tell can reach its delegate.
 * Every event and action callback is posted to the main looper, so it runs after the calling
 * method has returned, never inline. A Room's own methods act for remote users and reach every
 * joined delegate. The instance methods pass themselves as except, so the caller's own delegate
 * hears no echo of its own act.
 */
public class TRTCLiveRoom {

    /** One room as the cloud keeps it. */
    public static final class Room {
        public final int roomId;
        public String anchorId;
        public final Map<String, TRTCLiveRoomDef.TRTCLiveUserInfo> audience = new LinkedHashMap<>();
        public final List<String> coAnchors = new ArrayList<>();
        public final Map<String, TRTCLiveRoomCallback.ActionCallback> requests = new LinkedHashMap<>();
        public final List<String> texts = new ArrayList<>();
        final List<TRTCLiveRoom> joined = new ArrayList<>();

        Room(int roomId) {
            this.roomId = roomId;
        }

        /** A remote user enters the room as audience. */
        public void enter(String userId, String userName) {
            TRTCLiveRoomDef.TRTCLiveUserInfo info = new TRTCLiveRoomDef.TRTCLiveUserInfo(userId);
            info.userName = userName;
            audience.put(userId, info);
            tell(null, d -> d.onAudienceEnter(info));
        }

        public void exit(String userId) {
            TRTCLiveRoomDef.TRTCLiveUserInfo info = audience.remove(userId);
            requests.remove(userId);
            if (coAnchors.remove(userId)) {
                tell(null, d -> d.onAnchorExit(userId));
            }
            if (info != null) {
                tell(null, d -> d.onAudienceExit(info));
            }
        }

        /** A remote audience member asks the anchor to link mic. */
        public void requestJoinAnchor(String userId, String reason) {
            requests.put(userId, null);
            TRTCLiveRoomDef.TRTCLiveUserInfo info = user(userId);
            tell(null, d -> d.onRequestJoinAnchor(info, reason));
        }

        public void cancelRequestJoinAnchor(String userId) {
            requests.remove(userId);
            tell(null, d -> d.onAudienceCancelRequestJoinAnchor(userId));
        }

        /** The remote anchor answers a link-mic request. */
        public void responseJoinAnchor(String userId, boolean agree, String reason) {
            TRTCLiveRoomCallback.ActionCallback callback = requests.remove(userId);
            if (callback != null) {
                post(() -> callback.onCallback(agree ? 0 : -1, reason));
            }
        }

        public void sendText(String userId, String message) {
            texts.add(userId + ":" + message);
            TRTCLiveRoomDef.TRTCLiveUserInfo info = user(userId);
            tell(null, d -> d.onRecvRoomTextMsg(message, info));
        }

        public void sendCustom(String userId, String cmd, String message) {
            TRTCLiveRoomDef.TRTCLiveUserInfo info = user(userId);
            tell(null, d -> d.onRecvRoomCustomMsg(cmd, message, info));
        }

        /** The remote anchor ends the room. */
        public void destroy() {
            ROOMS.remove(roomId);
            tell(null, d -> d.onRoomDestroy(String.valueOf(roomId)));
        }

        TRTCLiveRoomDef.TRTCLiveUserInfo user(String userId) {
            TRTCLiveRoomDef.TRTCLiveUserInfo info = audience.get(userId);
            return info != null ? info : new TRTCLiveRoomDef.TRTCLiveUserInfo(userId);
        }

        void tell(TRTCLiveRoom except, Event event) {
            for (TRTCLiveRoom room : new ArrayList<>(joined)) {
                if (room != except && room.delegate != null) {
                    TRTCLiveRoomDelegate delegate = room.delegate;
                    post(() -> event.send(delegate));
                }
            }
        }
    }

    interface Event {
        void send(TRTCLiveRoomDelegate delegate);
    }

    static final Map<Integer, Room> ROOMS = new LinkedHashMap<>();
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static TRTCLiveRoom instance;

    public TRTCLiveRoomDelegate delegate;
    public String userId = "";
    public String userName = "";
    public Room room;
    public boolean previewing;
    public boolean publishing;
    public final List<String> playing = new ArrayList<>();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();

    /**
     * The context is ignored here; one shared instance is made on first call.
     */
    public static synchronized TRTCLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCLiveRoom();
        }
        return instance;
    }

    /** The cloud's room with that id, made when missing; stands for the users on other phones. */
    public static synchronized Room remote(int roomId) {
        Room room = ROOMS.get(roomId);
        if (room == null) {
            room = new Room(roomId);
            ROOMS.put(roomId, room);
        }
        return room;
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Without an explicit login the room user is the one signed in to IM, as on a phone. */
    private void ensureUser() {
        if (userId.isEmpty()) {
            String imUser = V2TIMManager.getInstance().getLoginUser();
            userId = imUser == null ? "" : imUser;
        }
    }

    public void setDelegate(TRTCLiveRoomDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Only the user id is kept; sdkAppId, userSig and config are ignored, while the SDK logs in to
     * IM with them.
     */
    public void login(int sdkAppId, String userId, String userSig, Object config,
                      TRTCLiveRoomCallback.ActionCallback callback) {
        this.userId = userId == null ? "" : userId;
        done(callback, 0, "login success");
    }

    /** The anchor opens a room. */
    public void createRoom(int roomId, String roomName, TRTCLiveRoomCallback.ActionCallback callback) {
        ensureUser();
        Room r = remote(roomId);
        if (r.anchorId != null && !r.anchorId.equals(userId)) {
            done(callback, -1, "room " + roomId + " already has an anchor");
            return;
        }
        r.anchorId = userId;
        room = r;
        if (!r.joined.contains(this)) {
            r.joined.add(this);
        }
        done(callback, 0, "create room success");
    }

    /** An audience member enters; the room must have been opened by its anchor. */
    public void enterRoom(int roomId, TRTCLiveRoomCallback.ActionCallback callback) {
        ensureUser();
        Room r;
        synchronized (TRTCLiveRoom.class) {
            r = ROOMS.get(roomId);
        }
        if (r == null || r.anchorId == null) {
            done(callback, -1, "room " + roomId + " does not exist");
            return;
        }
        room = r;
        if (!r.joined.contains(this)) {
            r.joined.add(this);
        }
        TRTCLiveRoomDef.TRTCLiveUserInfo me = new TRTCLiveRoomDef.TRTCLiveUserInfo(userId);
        r.audience.put(userId, me);
        r.tell(this, d -> d.onAudienceEnter(me));
        String anchor = r.anchorId;
        if (delegate != null) {
            TRTCLiveRoomDelegate d = delegate;
            post(() -> d.onAnchorEnter(anchor));
        }
        done(callback, 0, "enter room success");
    }

    public void exitRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        Room r = room;
        room = null;
        publishing = false;
        playing.clear();
        if (r != null) {
            r.joined.remove(this);
            TRTCLiveRoomDef.TRTCLiveUserInfo me = r.audience.remove(userId);
            if (r.coAnchors.remove(userId)) {
                r.tell(this, d -> d.onAnchorExit(userId));
            }
            if (me != null) {
                r.tell(this, d -> d.onAudienceExit(me));
            }
        }
        done(callback, 0, "exit room success");
    }

    public void destroyRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        Room r = room;
        room = null;
        publishing = false;
        if (r != null) {
            synchronized (TRTCLiveRoom.class) {
                ROOMS.remove(r.roomId);
            }
            r.joined.remove(this);
            r.tell(this, d -> d.onRoomDestroy(String.valueOf(r.roomId)));
        }
        done(callback, 0, "destroy room success");
    }

    public void startCameraPreview(boolean isFront, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        previewing = true;
        done(callback, 0, "preview started");
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    /** The anchor, or a linked audience member, starts pushing its stream. */
    public void startPublish(String streamId, TRTCLiveRoomCallback.ActionCallback callback) {
        Room r = room;
        if (r == null) {
            done(callback, -1, "not in a room");
            return;
        }
        publishing = true;
        if (!userId.equals(r.anchorId) && !r.coAnchors.contains(userId)) {
            r.coAnchors.add(userId);
            r.tell(this, d -> d.onAnchorEnter(userId));
        }
        done(callback, 0, "publish success");
    }

    public void stopPublish(TRTCLiveRoomCallback.ActionCallback callback) {
        publishing = false;
        Room r = room;
        if (r != null && r.coAnchors.remove(userId)) {
            r.tell(this, d -> d.onAnchorExit(userId));
        }
        done(callback, 0, "stop publish success");
    }

    public void startPlay(String userId, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        if (!playing.contains(userId)) {
            playing.add(userId);
        }
        done(callback, 0, "play success");
    }

    public void stopPlay(String userId, TRTCLiveRoomCallback.ActionCallback callback) {
        playing.remove(userId);
        done(callback, 0, "stop play success");
    }

    /** An audience member asks to link mic; the callback gets the anchor's answer, or -2 on timeout. */
    public void requestJoinAnchor(String reason, int timeoutSeconds, TRTCLiveRoomCallback.ActionCallback callback) {
        Room r = room;
        if (r == null) {
            done(callback, -1, "not in a room");
            return;
        }
        r.requests.put(userId, callback);
        TRTCLiveRoomDef.TRTCLiveUserInfo me = r.user(userId);
        r.tell(this, d -> d.onRequestJoinAnchor(me, reason));
        String self = userId;
        MAIN.postDelayed(() -> {
            TRTCLiveRoomCallback.ActionCallback pending = r.requests.remove(self);
            if (pending != null) {
                pending.onCallback(-2, "request timeout");
                r.tell(this, d -> d.onAudienceRequestJoinAnchorTimeout(self));
            }
        }, timeoutSeconds * 1000L);
    }

    public void cancelRequestJoinAnchor(String reason, TRTCLiveRoomCallback.ActionCallback callback) {
        Room r = room;
        if (r != null) {
            TRTCLiveRoomCallback.ActionCallback pending = r.requests.remove(userId);
            if (pending != null) {
                post(() -> pending.onCallback(-1, reason));
            }
            r.tell(this, d -> d.onAudienceCancelRequestJoinAnchor(userId));
        }
        done(callback, 0, "cancel success");
    }

    /** The anchor answers an audience member's link-mic request. */
    public void responseJoinAnchor(String userId, boolean agree, String reason) {
        Room r = room;
        if (r == null) {
            return;
        }
        TRTCLiveRoomCallback.ActionCallback pending = r.requests.remove(userId);
        if (pending != null) {
            post(() -> pending.onCallback(agree ? 0 : -1, reason));
        }
    }

    /** The anchor ends a link-mic. */
    public void kickoutJoinAnchor(String userId, TRTCLiveRoomCallback.ActionCallback callback) {
        Room r = room;
        if (r != null && r.coAnchors.remove(userId)) {
            for (TRTCLiveRoom other : new ArrayList<>(r.joined)) {
                if (other != this && userId.equals(other.userId) && other.delegate != null) {
                    TRTCLiveRoomDelegate d = other.delegate;
                    post(d::onKickoutJoinAnchor);
                }
            }
            r.tell(this, d -> d.onAnchorExit(userId));
        }
        done(callback, 0, "kickout success");
    }

    public void sendRoomTextMsg(String message, TRTCLiveRoomCallback.ActionCallback callback) {
        Room r = room;
        if (r == null) {
            done(callback, -1, "not in a room");
            return;
        }
        r.texts.add(userId + ":" + message);
        TRTCLiveRoomDef.TRTCLiveUserInfo me = r.user(userId);
        r.tell(this, d -> d.onRecvRoomTextMsg(message, me));
        done(callback, 0, "send success");
    }

    public void sendRoomCustomMsg(String cmd, String message, TRTCLiveRoomCallback.ActionCallback callback) {
        Room r = room;
        if (r == null) {
            done(callback, -1, "not in a room");
            return;
        }
        TRTCLiveRoomDef.TRTCLiveUserInfo me = r.user(userId);
        r.tell(this, d -> d.onRecvRoomCustomMsg(cmd, message, me));
        done(callback, 0, "send success");
    }

    /** A custom message to the room, naming the user it concerns. */
    public void sendRoomCustomMsg2UserId(String cmd, String userId, String message, TRTCLiveRoomCallback.ActionCallback callback) {
        sendRoomCustomMsg(cmd, message, callback);
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    private static void done(TRTCLiveRoomCallback.ActionCallback callback, int code, String message) {
        if (callback != null) {
            post(() -> callback.onCallback(code, message));
        }
    }
}
