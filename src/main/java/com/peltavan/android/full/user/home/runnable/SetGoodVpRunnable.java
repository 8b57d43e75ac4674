/*
 * Shows a comment's detail on the main activity at a later point on the UI thread. The adapter
 * sets the tapped view and its text, then posts this runnable, and run() passes both to the
 * activity only while the weak reference still yields it. After release() clears the reference,
 * any later run returns without doing anything.
 */
package com.peltavan.android.full.user.home.runnable;

import android.view.View;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;

import java.lang.ref.WeakReference;

public class SetGoodVpRunnable implements Runnable {
    private WeakReference<MainActivity> activityRef;
    private MainActivity currentActivity;
    private String content;
    private View commentView;


    public SetGoodVpRunnable(MainActivity activity) {
        activityRef = new WeakReference<MainActivity>(activity);
    }

    public void release() {
        if (activityRef != null) {
            currentActivity = null;
            activityRef.clear();
        }
        System.gc();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommentView(View commentView) {
        this.commentView = commentView;
    }

    @Override
    public void run() {
        MainActivity mActivity = activityRef.get();
        currentActivity = mActivity;
        if (null == mActivity) {
            return;
        }
        mActivity.showCommentDetail(commentView, content);
        currentActivity = null;
    }
}
