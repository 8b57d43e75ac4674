/*
 * Handles one page of conversations from the IM SDK while building a JSON backup. For each
 * conversation it builds a JSON object with the ID, type, display name and avatar URL, using empty
 * strings when the name or URL is null. It then starts loading that conversation's history into a
 * fresh list through BackupJsonBuilder.loadHistoryMessages. The shared cancelled flag is checked
 * before the loop and again before each conversation, so a cancellation stops further loads. A
 * null or empty page sets the pending counter to zero and runs the completion callback at once.
 * Otherwise each AppendMessagesTask gets a new counter sized to this page, together with the
 * shared results array and completion callback.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConversationPageCallback implements V2TIMValueCallback {
    public final BackupJsonBuilder builder;
    public final AtomicBoolean cancelled;
    public final AtomicInteger pendingCount;
    public final ConversationDoneCallback onComplete;
    public final JSONArray results;
    public final BackupErrorCallback errorHandler;

    public ConversationPageCallback(BackupJsonBuilder builder, AtomicBoolean cancelled, AtomicInteger pendingCount, ConversationDoneCallback onComplete, JSONArray results, BackupErrorCallback errorHandler) {
        this.builder = builder;
        this.cancelled = cancelled;
        this.pendingCount = pendingCount;
        this.onComplete = onComplete;
        this.results = results;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onError(int code, String message) {
        // A page failure reaches the error handler as an Exception whose text is a fixed prefix,
        // then the SDK code and message.
        this.errorHandler.handle(new Exception("\u4f1a\u8bdd\u5206\u9875\u5931\u8d25 " + code + " " + message));
    }

    @Override
    public final void onSuccess(Object result) {
        List list = (List) result;
        if (!this.cancelled.get()) {
            ConversationDoneCallback completion = this.onComplete;
            AtomicInteger counter = this.pendingCount;
            if (list == null || list.isEmpty()) {
                counter.set(0);
                completion.run();
                return;
            }
            AtomicInteger remainingConversations = new AtomicInteger(list.size());
            for (V2TIMConversation conversation : (List<V2TIMConversation>) list) {
                if (this.cancelled.get()) {
                    return;
                }
                JSONObject jSONObject = new JSONObject();
                // A failure while filling the JSON is swallowed, so the conversation's history is
                // still loaded with whatever fields were set.
                try {
                    jSONObject.put("conversationID", conversation.getConversationID());
                    jSONObject.put("type", conversation.getType());
                    jSONObject.put("showName", conversation.getShowName() != null ? conversation.getShowName() : "");
                    jSONObject.put("faceUrl", conversation.getFaceUrl() != null ? conversation.getFaceUrl() : "");
                } catch (Exception ignored) {
                }
                ArrayList arrayList = new ArrayList();
                BackupJsonBuilder.loadHistoryMessages(this.builder, conversation.getConversationID(), null, arrayList, new AppendMessagesTask(this.cancelled, jSONObject, arrayList, counter, this.results, remainingConversations, this.onComplete), this.errorHandler, this.cancelled);
            }
        }
    }
}
