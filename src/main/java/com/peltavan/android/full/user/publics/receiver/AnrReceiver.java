/*
 * When the app is not responding, this receiver finishes the main activity on the activity stack
 * and then starts it again, so the user comes back to a fresh main screen.
 */
package com.peltavan.android.full.user.publics.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;

import unnamed.ActivityStack;

/**
 * ANR时收到发送的广播
 */
public class AnrReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        TextUtils.isEmpty("程序停止响应了");
        ActivityStack.finishActivity(MainActivity.class);
        MainActivity.onStartActivity();
    }
}
