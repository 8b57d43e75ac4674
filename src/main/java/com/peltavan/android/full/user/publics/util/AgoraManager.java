package com.peltavan.android.full.user.publics.util;

import android.content.Intent;

import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.db.DataAgoraPreferences;
import com.peltavan.android.full.user.publics.service.CallService;
import com.peltavan.android.full.user.publics.ui.activity.AgoraChatViewActivity;
import com.peltavan.android.full.user.publics.ui.view.floatingview.FloatingView;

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
        SoundUtil.getInstance().stop();
        SoundUtil.getInstance().release();
        FloatingView.getInstance().dismiss();
        if (CallService.getInstance() != null) {
            App.getInstance().stopService(new Intent(App.getInstance(), CallService.class));
        } else {
            if (MyActivityManager.getInstance().getActivity(AgoraChatViewActivity.class) != null) {
                MyActivityManager.getInstance().getActivity(AgoraChatViewActivity.class).back();
            }
            DataAgoraPreferences.getInstance().clearAll();
        }
    }
}
