/*
 * Calls updateTitle on a ConversationActivity reached through a WeakReference. run skips the call
 * when release cleared the reference or the activity was collected; otherwise it keeps the
 * activity in a field until release nulls that field, clears the reference and requests a garbage
 * collection.
 */
package com.peltavan.android.full.user.conversation.runnable;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;

import java.lang.ref.WeakReference;

public class UpdateTitleRunnable implements Runnable {
    private WeakReference<ConversationActivity> activityRef;
    private ConversationActivity activity;

    public UpdateTitleRunnable(ConversationActivity activity) {
        activityRef = new WeakReference<ConversationActivity>(activity);
    }

    public void release() {
        if (activityRef != null) {
            activity = null;
            activityRef.clear();
        }
        System.gc();
    }

    @Override
    public void run() {
        if (activityRef == null) return;
        activity = activityRef.get();
        if (activity == null) return;
        activity.updateTitle();
    }
}
