/*
 * Fills a TextView with the push registration ID reported by the push SDK, or with a failure
 * message carrying the SDK's error code.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.qcloud.tim.push.TIMPushCallback;

public final class RegistrationIdCallback extends TIMPushCallback {

    /**
     * 显示推送注册ID
     */
    private final TextView textView;

    public RegistrationIdCallback(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onError(int i, String s, Object o) {
        // 出错
        textView.setText("获取失败: " + i);
    }

    @Override
    public void onSuccess(Object o) {
        // 成功回调registrationID
        if (o instanceof String) {
            String registrationID = (String) o;
            // Any result that is not a String, or is an empty String, leaves the view's current
            // text unchanged.
            if (!TextUtils.isEmpty(registrationID)) {
                textView.setText(registrationID);
            }
        }
    }
}
