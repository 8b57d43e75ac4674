/*
 * Routes app-wide broadcasts to a BaseActivity callback chosen by the intent action. A switch maps
 * each known action to one method and passes along extras such as targetId, user name and message
 * content. Battery-change broadcasts update the shared BatteryState fields instead of calling the
 * activity. The activity is reached through a weak reference that is read again on each broadcast,
 * so this receiver does not keep it alive, and calls stop once the activity has been collected.
 * Empty or unknown actions are ignored.
 */
package com.peltavan.android.full.user.publics.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.lang.ref.WeakReference;

import unnamed.BatteryState;

/**
 * 跳转页面时收到发送的广播，并处理对应请求
 */
public class CallBackReceiver extends BroadcastReceiver {

    /**
     * Holds the activity taken from activityRef for the current broadcast. It is overwritten at
     * the start of every onReceive.
     */
    public BaseActivity activity;
    /**
     * Must be set to a reference to the target activity before the first broadcast arrives,
     * because onReceive calls get() on it directly.
     */
    public WeakReference<BaseActivity> activityRef = null;

    @Override
    public final void onReceive(Context context, Intent argumentsIntent) {
        TextUtils.isEmpty("Enter CallBackReceiver onReceive");
        String intentAction = argumentsIntent.getAction();
        activity = activityRef.get();
        // A cleared reference means the activity has been garbage-collected, so the broadcast is
        // dropped.
        if (null == activity) {
            TextUtils.isEmpty("CallBackReceiver is already unregistered!");
            return;
        }

        // A null or empty action skips dispatch entirely.
        if (!TextUtils.isEmpty(intentAction)) {
            TextUtils.isEmpty("intentAction:" + intentAction);
            // Declared outside the switch because all cases share one scope. Each case that needs
            // it reads the targetId extra again.
            String targetId;
            switch (intentAction) {
                case "ACTION_INIT_LIVE_DATA":

                    activity.onInitLiveData();
                    break;

                case "ACTION_PUSH_TPUSH_TOKEN":
                    activity.onPushToken();
                    break;

                case "ACTION_PUSH_OPEN_PAGE":
                    // targetId is null if the sender left out the extra, and the callback receives
                    // that value unchanged.
                    targetId = argumentsIntent.getStringExtra("targetId");
                    activity.onPushOpenPage(targetId);
                    break;

                case "ACTION_USER_OFF_LINE":
                    activity.onUserOffLine(R.string.user_offline_dialog_tip);
                    break;

                case Intent.ACTION_BATTERY_CHANGED:

                    int level = argumentsIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1); // 获得当前电量
                    int scale = argumentsIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1); // 获得手机总电量
                    // status keeps the raw BatteryManager status code, which is -1 when the extra
                    // is absent.
                    BatteryState.status = argumentsIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    // Converts to a percentage before the int cast truncates. For example, level
                    // 45 of scale 100 gives 45, and level 1 of scale 3 gives 33.33, stored as 33.
                    BatteryState.level = (int) (((float) level / scale) * 100);
                    TextUtils.isEmpty("Battery Level: " + BatteryState.level + "%, status:" + BatteryState.status);
                    break;

                // This action string does not follow the ACTION_ naming used by the others, so
                // senders must match it exactly.
                case "com.chemtech.WXShared":
                    activity.onShareSuccess();
                    break;

                case "ACTION_RECEIVE_MESSAGE":

                    String conversationTargetId = argumentsIntent.getStringExtra("targetId");
                    String userName = argumentsIntent.getStringExtra("user_name");
                    String content = argumentsIntent.getStringExtra("msg_content");
                    // Missing extras default to message type 0 and to not being a question push.
                    int messageType = argumentsIntent.getIntExtra("msg_type", 0);
                    boolean isQuestionPush = argumentsIntent.getBooleanExtra("is_question_push", false);
                    activity.onReceivedMsg(conversationTargetId, userName, content, messageType, isQuestionPush);
                    break;

                case "ACTION_RECHARGE_SUCCESS":

                    activity.onRechargeSuccess();
                    break;

                case "ACTION_UPDATE_CALL_LIST":
                    activity.onUpdateCallList();
                    break;

                case "ACTION_UPDATE_BLACK_LIST":
                    activity.onUpdateBlackList();
                    break;

                case "ACTION_UPDATE_QUESTION_LIST":
                    activity.onUpdateQuestionList();
                    break;

                case "ACTION_BRUSH_HEAT_COUNT_DOWN":
                    activity.onBrushHeatCountDown();
                    break;

                case "ACTION_UPDATE_ORDER_LIST":
                    activity.onUpdateOrderList();
                    break;

                /* LiveActivity */
                case "ACTION_LIVE_AUDIENCE_ENTER":
                    targetId = argumentsIntent.getStringExtra("targetId");
                    activity.onAudienceEnter(targetId);
                    break;
                case "ACTION_LIVE_AUDIENCE_EXIT":
                    targetId = argumentsIntent.getStringExtra("targetId");
                    activity.onAudienceExit(targetId);
                    break;
                case "ACTION_LIVE_ANCHOR_ENTER":
                    targetId = argumentsIntent.getStringExtra("targetId");
                    activity.onAnchorEnter(targetId);
                    break;
                case "ACTION_LIVE_ANCHOR_EXIT":
                    targetId = argumentsIntent.getStringExtra("targetId");
                    activity.onAnchorExit(targetId);
                    break;
                case "ACTION_LIVE_AUDIENCE_REQUEST_JOIN_ANCHOR_TIMEOUT":
                    targetId = argumentsIntent.getStringExtra("targetId");
                    activity.onAudienceRequestJoinAnchorTimeout(targetId);
                    break;
                case "ACTION_LIVE_ROOM_DESTROY":
                    targetId = argumentsIntent.getStringExtra("targetId");
                    activity.onRoomDestroy(targetId);
                    break;
                case "ACTION_LIVE_KICKOUT_JOIN_ANCHOR":
                    // The only live-room action whose callback takes no target id.
                    activity.onKickoutJoinAnchor();
                    break;
                case "ACTION_LIVE_REQUEST_JOIN_ANCHOR":
                    targetId = argumentsIntent.getStringExtra("targetId");
                    activity.onRequestJoinAnchor(targetId);
                    break;
                case "ACTION_LIVE_AUDIENCE_CANCEL_REQUEST_JOIN_ANCHOR":
                    targetId = argumentsIntent.getStringExtra("targetId");
                    activity.onAudienceCancelRequestJoinAnchor(targetId);
                    break;
                case "ACTION_LIVE_RECV_ROOM_TEXT_MSG":
                    targetId = argumentsIntent.getStringExtra("targetId");
                    String textMsg = argumentsIntent.getStringExtra("msg_content");
                    activity.onRecvRoomTextMsg(targetId, textMsg);
                    break;
                case "ACTION_LIVE_RECV_ROOM_CUSTOM_MSG":
                    targetId = argumentsIntent.getStringExtra("targetId");
                    String customMsg = argumentsIntent.getStringExtra("msg_content");
                    String customMsgCmd = argumentsIntent.getStringExtra("msg_cmd");
                    // The command is passed first, before targetId, which differs from the order
                    // the extras are read in.
                    activity.onRecvRoomCustomMsg(customMsgCmd, targetId, customMsg);
                    break;
                case "ACTION_LIVE_RECV_ROOM_DANMU_CUSTOM_MSG":
                    // userName was declared in the ACTION_RECEIVE_MESSAGE case. Switch cases share
                    // one scope, so this case assigns it without declaring it again.
                    userName = argumentsIntent.getStringExtra("user_name");
                    String userHeaderUrl = argumentsIntent.getStringExtra("user_face_image");
                    String customDanmuMsg = argumentsIntent.getStringExtra("msg_content");
                    // The amount arrives as a string extra and is passed on without being parsed.
                    String money = argumentsIntent.getStringExtra("extra_data_money");
                    activity.onRecvRoomDanmuCustomMsg(userName, userHeaderUrl, customDanmuMsg, money);
                    break;
                case "ACTION_LIVE_START_TIME":
                    activity.onLiveStartTimeRunnable();
                    break;
                case "ACTION_LIVE_LINK_MIC_START_TIME":
                    activity.onLiveLinkMicStartTimeRunnable();
                    break;
                // Any other action reaches here and is ignored.
                default:
                    break;
            }
        }
    }

}
