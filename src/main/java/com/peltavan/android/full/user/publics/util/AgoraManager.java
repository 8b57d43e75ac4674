/*
 * Lazily created singleton that tears down a call. endCall stops and releases the sound pool and
 * dismisses the lifecycle helper. If a CallService instance exists it stops that service;
 * otherwise it closes the AgoraChatViewActivity found on the activity stack and clears the stored
 * Agora preferences.
 */
package com.peltavan.android.full.user.publics.util;

import android.content.Intent;

import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.db.DataAgoraPreferences;
import com.peltavan.android.full.user.publics.service.CallService;
import com.peltavan.android.full.user.publics.ui.activity.AgoraChatViewActivity;

import unnamed.ActivityLifecycleHelper;
import unnamed.ActivityStack;

public class AgoraManager {
    protected static AgoraManager instance;

    private AgoraManager() {
        super();
    }

    /**
     * 获取当前类实例
     *
     * @return 当前类实例
     */
    public static AgoraManager getInstance() {
        if (null == instance) {
            synchronized (AgoraManager.class) {
                instance = new AgoraManager();
            }
        }
        return instance;
    }
    /**
     * 结束通话
     */
    public void endCall() {
        LogUtils.debug("UI线程", "endCall");
        SoundUtil.getInstance().stopSoundPool();
        SoundUtil.getInstance().release();
        ActivityLifecycleHelper.getInstance().dismiss();
        // When the service instance exists, teardown is left to stopping the service, and the
        // preferences are not cleared here.
        if (CallService.getInstance() != null) {
            App.getInstance().stopService(new Intent(App.getInstance(), CallService.class));
        } else {
            // With no service running, the chat activity is closed directly through back(), if it
            // is on the stack.
            if (ActivityStack.findActivity(AgoraChatViewActivity.class) != null) {
                ((AgoraChatViewActivity) ActivityStack.findActivity(AgoraChatViewActivity.class)).back();
            }
            // The preferences are cleared only in the no-service branch.
            DataAgoraPreferences.getInstance().clearAll();
        }
    }
}
