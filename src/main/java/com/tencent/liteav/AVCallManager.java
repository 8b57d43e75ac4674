package com.tencent.liteav;

import android.content.Context;

import com.peltavan.android.full.user.publics.base.App;
import com.tencent.liteav.model.TRTCAVCallImpl;
import unnamed.ExecutorHolder;

/**
 * Puts the signed-in user on the calling model: from init() on, an incoming invitation opens the
 * call screen as the called side. A second init() keeps the one listener. The call screen is found
 * by its class name (as MainActivity finds its tabs), so that login does not wait on it.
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
            }

            @Override
            public void onReject(String userId) {
            }

            @Override
            public void onCallEnd(String userId, int seconds) {
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
            }

            @Override
            public void onTimer(int seconds) {
            }
        });
    }
}
