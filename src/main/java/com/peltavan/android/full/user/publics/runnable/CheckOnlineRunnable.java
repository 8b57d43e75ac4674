/*
 * Each run asks the call screen, if one is open, to check again whether the other side is online.
 * The runnable never reposts itself, and once stop() has been called any later run does nothing.
 */
package com.peltavan.android.full.user.publics.runnable;

import android.app.Activity;

import com.peltavan.android.full.user.publics.ui.activity.AgoraChatViewActivity;

import unnamed.ActivityStack;

/**
 * <p>Class: CheckOnlineRunnable </p>
 * <p>Description: 呼叫时重新查询对方是否在线，直到被停止</p>
 */
public class CheckOnlineRunnable implements Runnable {
    private volatile boolean stopped;

    @Override
    public void run() {
        if (stopped) {
            return;
        }
        Activity screen = ActivityStack.findActivity(AgoraChatViewActivity.class);
        if (screen != null) {
            ((AgoraChatViewActivity) screen).onCheckOnline();
        }
    }

    public void stop() {
        stopped = true;
    }
}
