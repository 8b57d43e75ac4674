package com.tencent.liteav;

import android.content.Context;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.tencent.liteav.model.TRTCAVCallImpl;
import unnamed.ActivityStack;
import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;
import unnamed.AgoraUserEvent;
import unnamed.RecordStoreBase;
import unnamed.CallRecord;
import unnamed.CallRecord2;
import unnamed.CallSessionStore;
import unnamed.CallTimerTask;
import unnamed.ExecutorHolder;
import unnamed.ExpertCallRecordManager;
import unnamed.FlowLaunchersKt;
import unnamed.VideoAvailableEvent;

/**
 * Puts the signed-in user on the calling model: from init() on, an incoming invitation opens the
 * call screen as the called side. A second init() keeps the one listener. The call screen is found
 * by its class name (as MainActivity finds its tabs), so that login does not wait on it. The
 * call's other changes go to the screens as the app's events (the other party in, its video, each
 * second's CallTimerTask), and its end to the call screen's back(), its length to the call's record;
 * then the call's session is cleared.
 */
public final class AVCallManager {
    private static final String CALL_SCREEN = "com.tencent.liteav.ui.TRTCVideoCallActivity";
    private static AVCallManager instance;
    private boolean inited;

    private AVCallManager() {
    }

    public static synchronized AVCallManager getInstance() {
        if (instance == null) {
            instance = new AVCallManager();
        }
        return instance;
    }

    public void init() {
        init(App.instance);
    }

    public synchronized void init(Context context) {
        if (inited) {
            return;
        }
        inited = true;
        TRTCAVCallImpl.sharedInstance(context).addListener(new TRTCAVCallImpl.Listener() {
            @Override
            public void onInvited(String sponsorId, int roomId, int mediaType) {
                try {
                    Class.forName(CALL_SCREEN).getMethod("startBeingCall", String.class, String.class, int.class)
                            .invoke(null, String.valueOf(roomId), sponsorId, mediaType);
                } catch (ReflectiveOperationException e) {
                    ExecutorHolder.logError("no call screen for an invitation from " + sponsorId, e);
                }
            }

            @Override
            public void onUserEnter(String userId) {
                FlowLaunchersKt.eventChannel.tryEmit(new AgoraUserEvent(userId));
            }

            @Override
            public void onReject(String userId) {
            }

            @Override
            public void onCallEnd(String userId, int seconds) {
                // The call's length goes to its record (the user's duration, the counsellor's end time).
                String callId = CallSessionStore.getInstance().getCallId();
                RecordStoreBase.execute(() -> keepLength(callId, seconds));
                // The call screen ends the call on its own side (BaseActivity.back()).
                try {
                    Activity screen = ActivityStack.findActivity(Class.forName(CALL_SCREEN));
                    if (screen instanceof BaseActivity) {
                        ((BaseActivity) screen).back();
                    }
                } catch (ClassNotFoundException e) {
                    ExecutorHolder.logError("no call screen to close", e);
                }
                // No call is active any more: CallService stops (stopIfCallEnded).
                CallSessionStore.getInstance().reset();
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                FlowLaunchersKt.eventChannel.tryEmit(new VideoAvailableEvent(userId, available));
            }

            @Override
            public void onTimer(int seconds) {
                new CallTimerTask().run();
            }
        });
    }

    /** The ended call's length, in seconds, on the record kept for it (none if no side kept the AI record). */
    private static void keepLength(String callId, int seconds) {
        CallRecord record = UserCallRecordRepository.getDefault().getByCallIdBlocking(callId);
        if (record != null) {
            record.setDuration(seconds);
            UserCallRecordRepository.getDefault().upsertBlocking(record);
        }
        CallRecord2 expertRecord = ExpertCallRecordManager.getRecordByCallId(callId);
        if (expertRecord != null) {
            expertRecord.setEndTime(expertRecord.getStartTime() + seconds);
            ExpertCallRecordManager.updateRecordSync(expertRecord);
        }
    }
}
