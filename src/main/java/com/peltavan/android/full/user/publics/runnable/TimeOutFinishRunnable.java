/*
 * Call-timeout task that reads the call state and style from DataAgoraPreferences when it runs,
 * not when it is created. It leaves an ongoing call alone, and otherwise it may show a timeout
 * toast and then ends the call.
 */
package com.peltavan.android.full.user.publics.runnable;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.db.DataAgoraPreferences;
import com.peltavan.android.full.user.publics.util.AgoraManager;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.ToastUtil;

/**
 * <p>Class: TimeOutFinishRunnable </p>
 * <p>Description: 超时关闭通话界面线程</p>
 */

public class TimeOutFinishRunnable implements Runnable {
    private static final String logTag = TimeOutFinishRunnable.class.getName();

    @Override
    public void run() {
        //通话超时，释放资源
        if (DataAgoraPreferences.getInstance().getCallState() == 2) {
            LogUtils.debug(logTag, "通话中");
            return;
        }

        //通话超时提示
        if (DataAgoraPreferences.getInstance().getCallStyle() == 1) {
            ToastUtil.showShortRes(R.string.call_time_out);
        }
        AgoraManager.getInstance().endCall();
    }

    /**
     * 回收资源
     */

    public void collectGarbage() {
        // System.gc only requests a collection, and the runtime may ignore it.
        System.gc();
    }
}
