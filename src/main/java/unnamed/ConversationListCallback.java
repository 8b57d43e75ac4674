/*
 * Feeds a conversation-list result into a share dialog. Conversations that are null, have an empty
 * user ID, have user ID 1000, 100 or 10, or have type 2 are dropped. The rest set the dialog's
 * empty flag and are handed to the adapter's update.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class ConversationListCallback implements V2TIMValueCallback {
    /**
     * Must be a ShareDialog; onSuccess casts it and fails with ClassCastException otherwise.
     */
    public final Object owner;

    public ConversationListCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String desc) {
        String message = "loadConversation getConversationList error, code = " + code + ", desc = " + desc;
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty(message);
    }

    @Override
    public void onSuccess(Object result) {
        V2TIMConversationResult conversationResult = (V2TIMConversationResult) result;
        ShareDialog dialog = (ShareDialog) owner;
        List<V2TIMConversation> conversationList = conversationResult.getConversationList();
        // A null list leaves the dialog untouched, while a list that is empty after filtering
        // still sets the empty flag to true.
        if (conversationList != null) {
            ArrayList list = new ArrayList<>();
            for (V2TIMConversation conversation : conversationList) {
                if (conversation != null && !TextUtils.isEmpty(conversation.getUserID())
                        && !"1000".equals(conversation.getUserID()) && !"100".equals(conversation.getUserID())
                        && !"10".equals(conversation.getUserID()) && conversation.getType() != 2) {
                    list.add(conversation);
                }
            }
            boolean empty = list.isEmpty();
            dialog.emptyState.setValue(empty);
            BaseCommonAdapter adapter = dialog.adapter;
            // Without an adapter, only the empty flag changes.
            if (adapter != null) {
                adapter.update(list);
            }
        }
    }
}
