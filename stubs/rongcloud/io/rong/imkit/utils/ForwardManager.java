// Stand-in for RongCloud's kit (io.rong.imkit.utils): forwards the message the user chose to each
// conversation picked on the forward screen, then closes that screen.
package io.rong.imkit.utils;

import android.app.Activity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class ForwardManager {
    private static Message forwardMessage;

    /** The message whose "forward" the user chose; the forward screen sends it. */
    public static void setForwardMessage(Message message) {
        forwardMessage = message;
    }

    public static Message getForwardMessage() {
        return forwardMessage;
    }

    public static void forwardMessage(Activity activity, List<Conversation> conversations) {
        Message message = forwardMessage;
        if (message != null) {
            for (Conversation c : conversations) {
                RongIM.getInstance().sendMessage(c.getConversationType(), c.getTargetId(), message.getContent(), null, null, null);
            }
            forwardMessage = null;
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
