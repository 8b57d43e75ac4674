/*
 * Receives JPush events, and the register and connect callbacks only log. An arriving notification
 * clears the notification tray. If its extras JSON holds a URL under the question-details prefix
 * with a qid, the notification is rebroadcast as a question-type ACTION_RECEIVE_MESSAGE. Opening a
 * notification routes its URL through AppRouter when the URL has that same prefix.
 */
package com.peltavan.android.full.user.publics.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.entity.PushEntity;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.google.gson.Gson;

import java.util.Map;

import unnamed.AppRouter;
import unnamed.StringHelper;

public class JReceiver extends JPushMessageReceiver {
    private static final String logTag = JReceiver.class.getName();

    @Override
    public void onRegister(Context context, String message) {
        super.onRegister(context, message);
        LogUtils.debug(logTag, "注册成功");
        LogUtils.debug(logTag, message);
    }

    @Override
    public void onConnected(Context context, boolean flag) {
        super.onConnected(context, flag);
        LogUtils.debug(logTag, "连接：" + flag);
    }


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        LogUtils.debug(logTag, "收到通知");
        LogUtils.debug(logTag, message.notificationExtras);
        // Runs before any parsing, so the tray is cleared even when the extras are empty or don't
        // match.
        JPushInterface.clearAllNotifications(context);
        if (!TextUtils.isEmpty(message.notificationExtras)) {
            // Gson maps the extras JSON onto PushEntity, and malformed JSON makes fromJson throw
            // here.
            PushEntity pushEntity = new Gson().fromJson(message.notificationExtras, PushEntity.class);
            // The URL must begin with the url_questions_details string: that prefix followed by
            // ?qid=42 passes, and any other URL is ignored.
            if (pushEntity != null && !TextUtils.isEmpty(pushEntity.getUrl()) && pushEntity.getUrl().startsWith(App.getInstance().getString(R.string.url_questions_details))) {
                Map<String, String> params = StringHelper.parseQueryParams(pushEntity.getUrl());
                if (params.size() > 0) {
                    String qid = params.get("qid");
                    // A missing or empty qid sends nothing; with qid 42 the broadcast carries
                    // targetId "42" and the notification text as msg_content.
                    if (!TextUtils.isEmpty(qid)) {
                        Intent intent = new Intent("ACTION_RECEIVE_MESSAGE");
                        intent.putExtra("targetId", qid);
                        intent.putExtra("is_question_push", true);
                        intent.putExtra("msg_content", message.notificationContent);
                        App.getInstance().sendBroadcast(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        LogUtils.debug(logTag, "通知被点击");
        LogUtils.debug(logTag, message.notificationExtras);
        // Extras aren't checked for emptiness here; Gson returns null for null or empty input,
        // which the pushEntity null check then covers.
        PushEntity pushEntity = new Gson().fromJson(message.notificationExtras, PushEntity.class);
        if (pushEntity != null && !TextUtils.isEmpty(pushEntity.getUrl()) && pushEntity.getUrl().startsWith(App.getInstance().getString(R.string.url_questions_details))) {
            // Only question-details URLs reach AppRouter, and other opened notifications get
            // nothing beyond the superclass call.
            AppRouter.routeUrl(pushEntity.getUrl(), "");
        }
    }

}
