/*
 * Runs the live-room session as an Android service. On creation it takes the shared TRTCLiveRoom,
 * connects an audio effect panel to the room's effect manager, and installs RoomDelegate.
 * RoomDelegate turns each room event into a log line and an app-wide broadcast; audience enter and
 * exit events and text messages also become entries in a capped chat list. The static instance
 * field gives other code the running service between onCreate and onDestroy. Shutdown normally
 * goes through endCall, which notifies the server and then stops the service, and onDestroy then
 * leaves or destroys the room according to the user's role.
 */
package com.peltavan.android.full.user.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.runnable.LiveLinkMicStartTimeRunnable;
import com.peltavan.android.full.user.live.runnable.LiveStartTimeRunnable;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.tencent.liteav.audiosettingkit.AudioEffectPanel;
import com.tencent.qcloud.tim.live.component.message.ChatEntity;
import com.tencent.qcloud.tim.live.liveroom.model.TRTCLiveRoom;
import com.tencent.qcloud.tim.live.liveroom.model.TRTCLiveRoomCallback;
import com.tencent.qcloud.tim.live.liveroom.model.TRTCLiveRoomDef;
import com.tencent.qcloud.tim.live.liveroom.model.TRTCLiveRoomDelegate;
import com.tencent.qcloud.tim.live.scenes.net.HeartbeatManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityStack;
import unnamed.AppRouter;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import unnamed.AppStateManager;
import unnamed.ErrorLog3;
import unnamed.ExecutorHolder;
import unnamed.ExpertInfo;
import unnamed.GeiliApi;
import unnamed.HeartbeatTask;
import unnamed.LiveLinkMicManager;
import unnamed.LiveRoomCallback;
import unnamed.LiveServiceStarter;
import unnamed.PollTask;
import unnamed.PreferenceUtils;
import unnamed.RoomDestroyCallback;
import unnamed.SoundEffectPlayer;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

public class LiveService extends Service {
    /**
     * Set in onCreate and set back to null in onDestroy, so getInstance returns null whenever no
     * service is alive.
     */
    public static LiveService instance;
    /**
     * Created in onCreate only after the error check passes; onDestroy removes any pending posts
     * of it from mainHandler and then nulls it.
     */
    public HeartbeatTask heartbeatTask;
    /**
     * Follows the same lifecycle as heartbeatTask: created after the error check and removed from
     * mainHandler in onDestroy.
     */
    public PollTask pollTask;
    public TRTCLiveRoom trtcRoom;
    public AudioEffectPanel audioEffectPanel;
    /**
     * Bound to the main looper, so the timer runnables and tasks posted here run on the UI thread.
     * onDestroy wipes every pending post on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Collects the network subscriptions started by notifyUserAction and endCall, so onDestroy can
     * dispose of any still in flight.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Synchronized because entries are added from room callbacks and Rx main-thread callbacks.
     * addChatEntity caps its size. It is emptied in onCreate, on room error, on room destroy and
     * on anchor exit.
     */
    public final List<ChatEntity> chatEntities = Collections.synchronizedList(new ArrayList<>());
    /**
     * Audience ids in order of arrival, with no duplicate check. A user who enters twice without
     * leaving appears twice. onAudienceExit reads the tail of this list to choose the new
     * last-audience id.
     */
    public final List<String> audienceIds = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keyed and valued by user id, so repeated enters of one id count once. Its size is what gets
     * written as LiveOnlineMemberCount.
     */
    public final ConcurrentHashMap onlineMembers = new ConcurrentHashMap<>();
    public boolean isLiveStarted = false;
    public boolean isPublishing = false;
    /**
     * One delegate for the service's lifetime: onCreate installs it on the room and onDestroy
     * detaches it by setting the room's delegate to null.
     */
    public final RoomDelegate roomDelegate = new RoomDelegate();
    /** 开播计时与连麦计时，每秒一跳，由 onLiveTimeChanged / onLinkMicTimeChanged 续上 */
    public final LiveStartTimeRunnable liveTimeRunnable = new LiveStartTimeRunnable();
    public final LiveLinkMicStartTimeRunnable linkMicTimeRunnable = new LiveLinkMicStartTimeRunnable();

    /**
     * May return null before onCreate or after onDestroy, so callers must check the result.
     */
    public static LiveService getInstance() {
        return instance;
    }

    /**
     * The removeCallbacks call comes first, so at most one tick is ever pending. If this is called
     * twice within a second, the clock still advances once per second instead of twice.
     */
    public final void onLiveTimeChanged() {
        mainHandler.removeCallbacks(liveTimeRunnable);
        mainHandler.postDelayed(liveTimeRunnable, 1000L);
    }

    /**
     * Pending ticks are removed unconditionally, but a new one is posted only while a link-mic
     * session is active. Once isLinking returns false, the next call ends the chain of ticks.
     */
    public final void onLinkMicTimeChanged() {
        mainHandler.removeCallbacks(linkMicTimeRunnable);
        if (LiveLinkMicManager.getInstance().isLinking()) {
            mainHandler.postDelayed(linkMicTimeRunnable, 1000L);
        }
    }

    /**
     * instance is set before the audio panel is built because the panel is constructed with it.
     * The error check decides whether this is a normal start. If LiveIsError is stored as true,
     * endCall runs and the method returns early. In that case heartbeatTask and pollTask stay null
     * and ACTION_INIT_LIVE_DATA is not broadcast.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        ExecutorHolder.printLog("onCreate");
        instance = this;

        // The room is a shared singleton. The delegate set below replaces any earlier one, and
        // onDestroy clears it again.
        trtcRoom = TRTCLiveRoom.sharedInstance(this);
        // instance already equals this here. The panel only controls sound once it receives the
        // room's audio effect manager on the next line.
        audioEffectPanel = new AudioEffectPanel(instance);
        audioEffectPanel.setAudioEffectManager(trtcRoom.getAudioEffectManager());
        audioEffectPanel.initPanelDefaultBackground();

        // Clears chat left by an earlier session before the delegate starts adding new entries.
        chatEntities.clear();
        trtcRoom.setDelegate(roomDelegate);

        boolean isError = false;
        try {
            // Any failure while reading the preference is swallowed, so a broken store counts as
            // "no error" and the normal start proceeds.
            isError = LiveLinkMicManager.getInstance().preferences.getBoolean("LiveIsError", false);
        } catch (Throwable ignored) {
        }
        if (isError) {
            // Sends the close or logout request and then stops this service, so the session ends
            // before it starts.
            endCall();
            return;
        }

        heartbeatTask = new HeartbeatTask(0);
        pollTask = new PollTask();

        {
            // The same action is broadcast again from onAudienceExit when the anchor falls back to
            // an empty room, so receivers should be able to handle it more than once.
            Intent intent = new Intent("ACTION_INIT_LIVE_DATA");

            App.instance.sendBroadcast(intent);
        }
    }

    /**
     * Promotes the service to the foreground with notification id 3. If building the notification
     * or starting foreground throws, the service logs the message and stops itself.
     * START_NOT_STICKY is returned in both cases, so the system does not recreate the service
     * after killing it.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            startForeground(3, AppStateManager.getInstance().buildLiveNotification());
        } catch (Exception e) {
            String message = e.getMessage();
            ExecutorHolder.printLog(message);
            stopSelf();
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * Teardown order: first the room, chosen by role, then the audio panel, subscriptions, handler
     * posts and both live activities. Only after that are instance cleared and the foreground
     * notification removed.
     */
    @Override
    public final void onDestroy() {
        String message = "onDestroy";
        ExecutorHolder.printLog(message);

        if (trtcRoom != null) {
            // The anchor stops the camera, destroys the room and stops the heartbeat manager. An
            // audience member only exits the room, with no result callback. Both branches detach
            // the delegate so no further events reach this service.
            if (LiveLinkMicManager.getInstance().isAnchor()) {
                // 主播销毁房间
                trtcRoom.stopCameraPreview();
                trtcRoom.destroyRoom(new RoomDestroyCallback());
                trtcRoom.setDelegate(null);
                HeartbeatManager.getInstance().stop();
            } else {
                // 观众退出房间
                trtcRoom.exitRoom(null);
                trtcRoom.setDelegate(null);
            }
        }
        if (audioEffectPanel != null) {
            audioEffectPanel.unInit();
            audioEffectPanel = null;
        }
        // clear() disposes every subscription, so an endCall or user-info request still running
        // cannot call back into this dead service.
        disposables.clear();

        if (mainHandler != null) {
            if (heartbeatTask != null) {
                mainHandler.removeCallbacks(heartbeatTask);
                heartbeatTask = null;
            }
            if (pollTask != null) {
                mainHandler.removeCallbacks(pollTask);
                pollTask = null;
            }
            // A null token removes every remaining callback and message, including
            // liveTimeRunnable and linkMicTimeRunnable, which were not removed by name above.
            mainHandler.removeCallbacksAndMessages(null);
        }

        // Finishes both room screens, whichever one is open, because the room they display no
        // longer exists once this point is reached.
        ActivityStack.finishActivity(LiveRoomAnchorActivity.class);
        ActivityStack.finishActivity(LiveRoomAudienceActivity.class);

        instance = null;

        stopForeground(true);
        super.onDestroy();

        message = "onDestroy";
        ExecutorHolder.printLog(message);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Static, and takes the service explicitly. A cached ExpertInfo produces the chat entry at
     * once. Otherwise the info is fetched on the io scheduler, and LiveServiceStarter receives it
     * on the main thread along with the action and message. Because cached users are handled
     * synchronously and uncached ones after a request, chat entries can land out of event order.
     */
    public static void notifyUserAction(LiveService liveService, String targetId, String action, String msg) {
        ExpertInfo expertInfo = UserInfoManager.getInstance().getExpertInfo(targetId);
        if (expertInfo == null) {
            // 本地没有用户信息时先从服务端获取
            Disposable subscriber = GeiliApi.getInstance().getExpertTalkInfo(targetId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LiveServiceStarter(liveService, action, msg),
                            error -> liveService.addUserActionMessage(new ExpertInfo(targetId), action, msg));
            // Registered so onDestroy cancels the lookup if the service goes away first.
            liveService.disposables.add(subscriber);
            return;
        }
        liveService.addUserActionMessage(expertInfo, action, msg);
    }

    /**
     * stopService leads to onDestroy, which does the real teardown. The toast is shown only for
     * the anchor, checked after the stop request has been made.
     */
    public static void stopLiveService() {
        {
            Intent intent = new Intent(App.instance, LiveService.class);
            App.instance.stopService(intent);
        }

        if (LiveLinkMicManager.getInstance().isAnchor()) {
            ToastUtils.show(R.string.live_close);
        }
    }

    /**
     * The size check runs before the add. At size 100 nothing is removed and the list reaches 101;
     * at 101 the oldest entry goes first, so the list stays at 101.
     */
    public final void addChatEntity(ChatEntity entity) {
        if (chatEntities.size() > 100) {
            chatEntities.remove(0);
        }

        chatEntities.add(entity);
    }

    /**
     * Not logged in means the service stops at once. A logged-in anchor closes the show with room
     * and user ids, and a logged-in audience member logs out of the show. Both requests stop the
     * service on success and on error alike, so a failed request cannot keep the session running.
     */
    public final void endCall() {
        {
            String message = "UI线程 endCall";
            ExecutorHolder.printLog(message);
        }

        if (LiveLinkMicManager.getInstance().isLoggedIn()) {
            if (LiveLinkMicManager.getInstance().isAnchor()) {
                String roomId = String.valueOf(LiveLinkMicManager.getInstance().getRoomId());
                String userId = String.valueOf(LiveLinkMicManager.getInstance().getUserId());
                Disposable subscriber = GeiliApi.getInstance().closeLiveShow(roomId, userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(res -> stopLiveService(), error -> stopLiveService());
                disposables.add(subscriber);
                return;
            }
            // The room id is sent as the anchor id. onAnchorExit likewise treats the anchor's user
            // id as equal to the room id.
            String anchorId = String.valueOf(LiveLinkMicManager.getInstance().getRoomId());
            Disposable subscriber = GeiliApi.getInstance().logoutLiveShow(anchorId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> stopLiveService(), error -> stopLiveService());
            disposables.add(subscriber);
            return;
        }
        stopLiveService();
    }

    /**
     * Does nothing when no room exists. onAudienceExit also calls it to re-enter the room after
     * publishing stops.
     */
    public final void enterRoom(int roomId, TRTCLiveRoomCallback.ActionCallback callback) {
        if (trtcRoom == null) {
            return;
        }

        {
            String message = "enterRoom";
            ExecutorHolder.printLog(message);
        }
        trtcRoom.enterRoom(roomId, callback);
    }

    /**
     * The action strings match the broadcast actions sent by RoomDelegate, and any other action is
     * ignored. The display name is the nickname when non-empty, otherwise the expert id. Type
     * codes are 2 for enter, 1 for text and 3 for exit.
     */
    public final void addUserActionMessage(ExpertInfo expertInfo, String action, String msg) {
        switch (action) {
            case "ACTION_LIVE_AUDIENCE_ENTER": {
                ChatEntity entity = new ChatEntity();
                String name = expertInfo.getExpertId();
                if (!TextUtils.isEmpty(expertInfo.getNickname())) {
                    name = expertInfo.getNickname();
                }
                entity.setContent(getString(R.string.live_user_join_live, name));
                entity.setSenderName(name);
                entity.setGrpSendId(expertInfo.getExpertId());
                entity.setType(2);
                addChatEntity(entity);
                return;
            }
            case "ACTION_LIVE_RECV_ROOM_TEXT_MSG": {
                ChatEntity entity = new ChatEntity();
                entity.setGrpSendId(expertInfo.getExpertId());
                if (TextUtils.isEmpty(expertInfo.getNickname())) {
                    entity.setSenderName(expertInfo.getExpertId());
                } else {
                    entity.setSenderName(expertInfo.getNickname());
                }
                // The sender name was set just above, so the content reads name, a full-width
                // colon, then the message. For example, id "u1" with no nickname and message "hi"
                // gives "u1：hi".
                entity.setContent(entity.getSenderName().concat("：").concat(msg));
                entity.setType(1);
                addChatEntity(entity);
                return;
            }
            case "ACTION_LIVE_AUDIENCE_EXIT": {
                ChatEntity entity = new ChatEntity();
                String name = expertInfo.getExpertId();
                if (!TextUtils.isEmpty(expertInfo.getNickname())) {
                    name = expertInfo.getNickname();
                }
                entity.setContent(getString(R.string.live_user_quit_live, name));
                entity.setSenderName(name);
                entity.setGrpSendId(expertInfo.getExpertId());
                entity.setType(3);
                addChatEntity(entity);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Any running preview is stopped before a new one starts, so calling this again with another
     * view moves the preview rather than opening a second one.
     */
    public final void startCameraPreview(TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {

        if (trtcRoom != null) {
            {
                String message = "stopCameraPreview";
                ExecutorHolder.printLog(message);
            }

            trtcRoom.stopCameraPreview();
        }

        if (trtcRoom == null) {
            return;
        }

        {
            String message = "startCameraPreview";
            ExecutorHolder.printLog(message);
        }

        trtcRoom.startCameraPreview(true, view, callback);
    }

    /**
     * Goes through the static instance to stop any current playback of this user first, so a
     * repeated call replaces the earlier playback instead of adding to it.
     */
    public final void startPlay(String userId, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        LiveService.instance.stopPlay(userId);

        if (trtcRoom == null) {
            return;
        }

        {
            String message = "startPlay";
            ExecutorHolder.printLog(message);
        }

        trtcRoom.startPlay(userId, view, callback);
    }

    /**
     * Passes no callback, so the result of stopping is not observed.
     */
    public final void stopPlay(String userId) {
        if (trtcRoom == null) {
            return;
        }

        {
            String message = "stopPlay";
            ExecutorHolder.printLog(message);
        }

        trtcRoom.stopPlay(userId, null);
    }

    /**
     * The log line is written even when there is no room. isPublishing is cleared only when a room
     * exists and a stop request is actually sent.
     */
    public final void stopPublish() {
        {
            String message = "stopPublish";
            ExecutorHolder.printLog(message);
        }

        if (null == trtcRoom) {
            return;
        }
        isPublishing = false;
        trtcRoom.stopPublish(null);
    }

    /**
     * A non-static inner class, so each callback can reach the service's lists, map and helpers.
     * Most callbacks broadcast an action named after the event, carrying the relevant id in the
     * "targetId" extra.
     */
    public class RoomDelegate implements TRTCLiveRoomDelegate {
        @Override
        public final void onError(int errorCode, String errorMsg) {
            String errorLog = "onError: " + errorCode + " " + errorMsg;
            ExecutorHolder.printLog(errorLog);

            chatEntities.clear();
        }

        @Override
        public final void onWarning(int warningCode, String warningMsg) {
            String errorLog = "onWarning: " + warningCode + " " + warningMsg;
            ExecutorHolder.printLog(errorLog);
        }

        @Override
        public final void onDebugLog(String log) {
            String errorLog = "onDebugLog: " + log;
            ExecutorHolder.printLog(errorLog);
        }

        @Override
        public final void onRoomInfoChange(TRTCLiveRoomDef.TRTCLiveRoomInfo roomInfo) {
            String errorLog = "onRoomInfoChange: " + roomInfo;
            ExecutorHolder.printLog(errorLog);
        }

        /**
         * 房间已被解散
         *
         * @param roomId 房间号
         */
        @Override
        public final void onRoomDestroy(String roomId) {
            String errorLog = "onRoomDestroy: " + roomId;
            ExecutorHolder.printLog(errorLog);

            // Receivers get the destroyed room id as "targetId" before the chat list is emptied.
            Intent intent = new Intent("ACTION_LIVE_ROOM_DESTROY");
            intent.putExtra("targetId", roomId);
            App.instance.sendBroadcast(intent);

            chatEntities.clear();
        }

        /**
         * 观众进房回调
         *
         * @param userInfo 观众信息
         */
        @Override
        public final void onAudienceEnter(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            // Steps, in order: record the newcomer as the last audience member, bump the
            // cumulative total, add the id to the map and list, store the map size as the online
            // count, log it, play sound 2, broadcast, then add a chat line. For example, "a" then
            // "b" entering gives total 2, online 2 and last id "b". A second enter of "a" gives
            // total 3 but online still 2.
            String errorLog = "onAudienceEnter:" + userInfo.userId;
            ExecutorHolder.printLog(errorLog);
            LiveLinkMicManager.getInstance().preferences.edit().putString("LiveLastAudienceId", userInfo.userId).apply();

            {
                LiveLinkMicManager manager = LiveLinkMicManager.getInstance();
                int memberCount = 0;
                try {
                    // A missing or unreadable value starts the count from 0. Nothing in this
                    // service ever lowers the total.
                    memberCount = LiveLinkMicManager.getInstance().preferences.getInt("LiveTotalMemberCount", 0);
                } catch (Throwable ignored) {
                }
                memberCount += 1;
                String key = "LiveTotalMemberCount";

                // Stores the incremented cumulative total under LiveTotalMemberCount.
                ErrorLog3.putIntPref(manager.preferences, memberCount, key);
            }

            onlineMembers.put(userInfo.userId, userInfo.userId);
            audienceIds.add(userInfo.userId);
            {
                int onlineMemberCount = 0;
                // The online count is the map size, not the list size, so duplicate ids in
                // audienceIds do not inflate it.
                LiveLinkMicManager.getInstance().preferences.edit().putInt("LiveOnlineMemberCount", onlineMembers.size()).apply();
                StringBuilder sb = new StringBuilder();
                sb.append("OnlineMemberCount:");

                try {
                    // The value is read back only for the log line. Because apply() updates the
                    // in-memory preferences immediately, it already reflects the write above.
                    onlineMemberCount = LiveLinkMicManager.getInstance().preferences.getInt("LiveOnlineMemberCount", 0);
                } catch (Throwable ignored) {
                }

                errorLog = sb.append(onlineMemberCount).toString();
                ExecutorHolder.printLog(errorLog);
            }
            SoundEffectPlayer.getInstance().playSound(2);

            {
                Intent intent = new Intent("ACTION_LIVE_AUDIENCE_ENTER");
                intent.putExtra("targetId", userInfo.userId);

                App.instance.sendBroadcast(intent);
            }

            LiveService.notifyUserAction(LiveService.this, userInfo.userId, "ACTION_LIVE_AUDIENCE_ENTER", "");
        }

        /**
         * 观众请求上麦超时
         */
        @Override
        public final void onAudienceRequestJoinAnchorTimeout(String reason) {
            String errorLog = "onAudienceRequestJoinAnchorTimeout:" + reason;
            ExecutorHolder.printLog(errorLog);

            {
                Intent intent = new Intent("ACTION_LIVE_AUDIENCE_REQUEST_JOIN_ANCHOR_TIMEOUT");
                intent.putExtra("targetId", reason);
                App.instance.sendBroadcast(intent);
            }
        }

        /**
         * 观众退房回调
         *
         * @param userInfo 观众信息
         */
        @Override
        public final void onAudienceExit(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            // Local aliases for the outer fields. This is the only shown callback that guards
            // against a null userInfo.
            ConcurrentHashMap onlineMembers = LiveService.this.onlineMembers;
            List<String> audienceIds = LiveService.this.audienceIds;

            if (userInfo != null) {
                String errorLog = "onAudienceExit:" + userInfo.userId;
                ExecutorHolder.printLog(errorLog);

                {
                    Intent intent = new Intent("ACTION_LIVE_AUDIENCE_EXIT");
                    intent.putExtra("targetId", userInfo.userId);

                    App.instance.sendBroadcast(intent);
                }
                // Removing the id from the map is what lowers the online count written below.
                onlineMembers.remove(userInfo.userId);
                {
                    int index = 0;
                    // Removes only the first matching entry, so if an id was added twice by
                    // repeated enters, one copy stays. An empty user id never matches.
                    for (index = 0; index < audienceIds.size(); index += 1) {

                        if (!TextUtils.isEmpty(userInfo.userId) && userInfo.userId.equals(audienceIds.get(index))) {
                            audienceIds.remove(index);
                            break;
                        }
                    }

                }
                // If the leaving user is the recorded last audience member, the newest id left in
                // the list takes its place, or "" if the list is now empty. For example, with the
                // list [a, b, c] and last c, c leaving makes last b. If b leaves instead, last
                // stays c.
                String lastUserId = userInfo.userId;
                {
                    String audienceId = "";
                    try {
                        audienceId = LiveLinkMicManager.getInstance().preferences.getString("LiveLastAudienceId", "");
                    } catch (Throwable ignored) {
                    }
                    boolean equal = lastUserId.equals(audienceId);
                    if (equal) {
                        // 最近进入的观众离开后，改为记录列表中的最后一位观众
                        if (!audienceIds.isEmpty()) {
                            PreferenceUtils.putStringPreference(LiveLinkMicManager.getInstance().preferences, "LiveLastAudienceId", audienceIds.get(audienceIds.size() - 1));
                        } else {

                            PreferenceUtils.putStringPreference(LiveLinkMicManager.getInstance().preferences, "LiveLastAudienceId", "");
                        }
                    }
                }

                LiveService.notifyUserAction(LiveService.this, userInfo.userId, "ACTION_LIVE_AUDIENCE_EXIT", "");
                int onlineMemberCount = 0;
                // Rewrites the online count from the map after the removal; the following read
                // sees it at once through apply's in-memory update.
                LiveLinkMicManager.getInstance().preferences.edit().putInt("LiveOnlineMemberCount", onlineMembers.size()).apply();

                StringBuilder sb = new StringBuilder();
                sb.append("OnlineMemberCount:");

                try {
                    onlineMemberCount = LiveLinkMicManager.getInstance().preferences.getInt("LiveOnlineMemberCount", 0);
                } catch (Throwable ignored) {
                }
                errorLog = sb.append(onlineMemberCount).toString();
                ExecutorHolder.printLog(errorLog);
                // Fallback for an emptied room. It runs only when the top activity is the anchor
                // screen, the user is the anchor, and LiveIsWhether holds, where a missing key
                // counts as true. If the online count is then 0 or less, the anchor stops
                // publishing, re-enters the room and broadcasts ACTION_INIT_LIVE_DATA.
                boolean isAnchor = ActivityStack.instance.getActivity() instanceof LiveRoomAnchorActivity;
                if (isAnchor) {
                    if (LiveLinkMicManager.getInstance().isAnchor()) {
                        boolean isWhether = false;
                        try {
                            isWhether = LiveLinkMicManager.getInstance().preferences.getBoolean("LiveIsWhether", true);
                        } catch (Throwable ignored) {
                        }

                        if (isWhether) {
                            onlineMemberCount = 0;
                            try {
                                onlineMemberCount = LiveLinkMicManager.getInstance().preferences.getInt("LiveOnlineMemberCount", 0);
                            } catch (Throwable ignored) {
                            }
                            if (onlineMemberCount <= 0) {

                                LiveService.this.stopPublish();
                                LiveService.this.enterRoom(LiveLinkMicManager.getInstance().getRoomId(), new LiveRoomCallback());
                                {
                                    Intent intent = new Intent("ACTION_INIT_LIVE_DATA");

                                    App.instance.sendBroadcast(intent);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * 观众请求上麦回调
         *
         * @param userInfo 发起连麦用户的信息
         * @param reason   发起连麦的理由
         */
        @Override
        public final void onRequestJoinAnchor(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String reason) {
            // Broadcasts the requester's id only. The reason argument is not forwarded.
            String errorLog = "onRequestJoinAnchor:" + userInfo.userId;
            ExecutorHolder.printLog(errorLog);

            Intent intent = new Intent("ACTION_LIVE_REQUEST_JOIN_ANCHOR");
            intent.putExtra("targetId", userInfo.userId);

            App.instance.sendBroadcast(intent);
        }

        /**
         * 观众取消上麦回调
         */
        @Override
        public final void onAudienceCancelRequestJoinAnchor(String reason) {
            // Here the "targetId" extra carries the reason string, not a user id, as in
            // onAudienceRequestJoinAnchorTimeout.
            String errorLog = "onAudienceCancelRequestJoinAnchor:" + reason;
            ExecutorHolder.printLog(errorLog);

            Intent intent = new Intent("ACTION_LIVE_AUDIENCE_CANCEL_REQUEST_JOIN_ANCHOR");
            intent.putExtra("targetId", reason);

            App.instance.sendBroadcast(intent);
        }

        /**
         * 主播进房回调
         *
         * @param userId 主播id
         */
        @Override
        public final void onAnchorEnter(String userId) {
            // Broadcast only; no chat entry is made for the anchor.
            String errorLog = "onAnchorEnter: " + userId;
            ExecutorHolder.printLog(errorLog);

            Intent intent = new Intent("ACTION_LIVE_ANCHOR_ENTER");
            intent.putExtra("targetId", userId);
            App.instance.sendBroadcast(intent);
        }

        /**
         * 主播退房回调
         *
         * @param userId 主播id
         */
        @Override
        public final void onAnchorExit(String userId) {
            // On the audience side, if the user who left is the room's own anchor (user id equal
            // to room id) and no audience room screen is in the stack, MainActivity is started.
            // The exit broadcast and chat clearing happen for every anchor exit, whatever the
            // role.
            String errorLog = "onAnchorExit: " + userId;
            ExecutorHolder.printLog(errorLog);

            {
                boolean isAnchor;
                isAnchor = LiveLinkMicManager.getInstance().isAnchor();
                if (!isAnchor) {
                    boolean isRoomAnchor = userId.equals(String.valueOf(LiveLinkMicManager.getInstance().getRoomId()));
                    if (isRoomAnchor) {
                        if (ActivityStack.findActivity(LiveRoomAudienceActivity.class) == null) {

                            AppRouter router = AppRouter.getInstance();
                            MainActivity.onStartActivity();
                        }

                    }
                }
            }
            {
                Intent intent = new Intent("ACTION_LIVE_ANCHOR_EXIT");
                intent.putExtra("targetId", userId);

                App.instance.sendBroadcast(intent);
            }

            chatEntities.clear();
        }

        /**
         * 收到房间文本消息
         *
         * @param content  消息内容
         * @param userInfo 消息发送人
         */
        @Override
        public final void onRecvRoomTextMsg(String content, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            // Broadcasts the content with the sender id, then adds a chat line through
            // notifyUserAction, which may wait on a user-info request.
            String errorLog = "onRevRoomTextMsg:";
            ExecutorHolder.printLog(errorLog);

            Intent intent = new Intent("ACTION_LIVE_RECV_ROOM_TEXT_MSG");
            intent.putExtra("targetId", userInfo.userId);
            intent.putExtra("msg_content", content);

            App.instance.sendBroadcast(intent);

            LiveService.notifyUserAction(LiveService.this, userInfo.userId, "ACTION_LIVE_RECV_ROOM_TEXT_MSG", content);
        }


        /**
         * 收到房间自定义消息
         *
         * @param cmd      command
         * @param message  消息内容
         * @param userInfo 消息发送人
         */
        @Override
        public final void onRecvRoomCustomMsg(String cmd, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            // Custom commands are broadcast with cmd and content but never added to the chat list.
            String errorLog = "onRevRoomCustomMsg:";
            ExecutorHolder.printLog(errorLog);

            Intent intent = new Intent("ACTION_LIVE_RECV_ROOM_CUSTOM_MSG");
            intent.putExtra("targetId", userInfo.userId);
            intent.putExtra("msg_content", message);
            intent.putExtra("msg_cmd", cmd);

            App.instance.sendBroadcast(intent);
        }


        /**
         * 被主播踢下麦
         */
        @Override
        public final void onKickoutJoinAnchor() {
            // The broadcast carries no extras; receivers learn only that this user was removed
            // from the mic.
            String errorLog = "onKick outJoinAnchor:";
            ExecutorHolder.printLog(errorLog);

            Intent intent = new Intent("ACTION_LIVE_KICKOUT_JOIN_ANCHOR");
            App.instance.sendBroadcast(intent);
        }

        /**
         * Room PK and cancel-join events are accepted and ignored here; no broadcast, log or chat
         * entry is produced for any of them.
         */
        @Override
        public final void onRequestRoomPK(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        }

        @Override
        public final void onAnchorCancelRequestRoomPK(String anchorId) {
        }

        @Override
        public final void onAnchorRequestRoomPKTimeout(String anchorId) {
        }

        @Override
        public final void onQuitRoomPK() {
        }

        @Override
        public final void onCancelJoinAnchor() {
        }

    }
}
