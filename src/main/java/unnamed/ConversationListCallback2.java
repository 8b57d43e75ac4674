/*
 * Handles the result of an IM SDK conversation-list request for a ConversationListHolder. On
 * success it keeps one-to-one conversations that have a user ID not in the excluded set. It shows
 * the content and title views and passes the kept list to the adapter, or hides both views when
 * nothing is left. On error it builds a message from the code and description.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.publics.base.BaseListAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class ConversationListCallback2 implements V2TIMValueCallback {
    public final ConversationListHolder holder;

    public ConversationListCallback2(ConversationListHolder conversationListHolder) {
        this.holder = conversationListHolder;
    }

    @Override
    public final void onError(int i, String str) {
        int type = ConversationListHolder.TYPE;
        String message = CaptureResultFilter.buildMessage(i, "loadConversation getConversationList error, code = ", ", desc = ", str);
        ThreadPoolExecutor executor = ExecutorHolder.threadPool;
        TextUtils.isEmpty(message);
    }

    @Override
    public final void onSuccess(Object obj) {
        V2TIMConversationResult v2TIMConversationResult = (V2TIMConversationResult) obj;
        ConversationListHolder conversationListHolder = this.holder;
        List<V2TIMConversation> conversationList = v2TIMConversationResult.getConversationList();
        ArrayList arrayList = new ArrayList();
        // Skip system accounts and group conversations
        for (V2TIMConversation v2TIMConversation : conversationList) {
            // A conversation is kept only when it is non-null, has a non-empty user ID that is
            // neither "1000" nor "100", and its type is not 2. For example, type 2 is dropped even
            // when it has a valid user ID.
            if (v2TIMConversation != null && !TextUtils.isEmpty(v2TIMConversation.getUserID()) && !"1000".equals(v2TIMConversation.getUserID()) && !"100".equals(v2TIMConversation.getUserID()) && v2TIMConversation.getType() != 2) {
                arrayList.add(v2TIMConversation);
            }
        }
        // When an adapter exists, views are shown before its update. If the adapter is null, the
        // views still become visible, but the list is not bound.
        if (arrayList.size() > 0) {
            conversationListHolder.contentView.setVisibility(View.VISIBLE);
            conversationListHolder.titleView.setVisibility(View.VISIBLE);
            BaseListAdapter baseListAdapter = conversationListHolder.adapter;
            if (baseListAdapter != null) {
                baseListAdapter.update(arrayList);
                return;
            }
            return;
        }
        // An empty filtered list hides both views, which also covers a response in which every
        // conversation was filtered out.
        conversationListHolder.contentView.setVisibility(View.GONE);
        conversationListHolder.titleView.setVisibility(View.GONE);
    }
}
