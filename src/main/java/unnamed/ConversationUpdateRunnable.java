/*
 * Pushes the activity's user id into its toolbar controller when run, holding the activity only
 * weakly so that a queued runnable does not keep it alive. Nothing happens if the activity has
 * been collected or has no controller. A null user id is sent as an empty string, and
 * currentUserId is set before dataSource receives the id.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;

import java.lang.ref.WeakReference;

public final class ConversationUpdateRunnable implements Runnable {
    public final WeakReference<ConversationActivity> activityRef;

    public ConversationUpdateRunnable(ConversationActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }


    @Override
    public final void run() {
        ConversationActivity conversationActivity = activityRef.get();
        if (conversationActivity != null) {
            ExpertBlackDialogController controller = conversationActivity.toolbarController;
            if (controller != null) {
                String userId;
                String str = conversationActivity.userId;
                if (str == null) {
                    str = "";
                }
                userId = str;

                controller.currentUserId = userId;
                controller.dataSource.accept(userId);
            }
        }
    }
}
