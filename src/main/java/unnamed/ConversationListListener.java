/*
 * Accumulates conversations into one shared list, page by page, by passing itself as the callback
 * for each next page. It forwards the full list or an error to the page callback.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Pages through the IM conversation list, 100 at a time, and hands the whole list to the
 * ConversationPageCallback, which collects each conversation's messages; a failing page goes to
 * its error half.
 */
public final class ConversationListListener implements V2TIMValueCallback<V2TIMConversationResult> {
    public final BackupJsonBuilder builder;
    public final AtomicBoolean cancelled;
    public final ConversationPageCallback pageCallback;
    public final ArrayList conversations;

    public ConversationListListener(BackupJsonBuilder builder, AtomicBoolean cancelled, ConversationPageCallback pageCallback, ArrayList conversations) {
        this.builder = builder;
        this.cancelled = cancelled;
        this.pageCallback = pageCallback;
        this.conversations = conversations;
    }

    @Override
    public final void onSuccess(V2TIMConversationResult result) {
        // A cancelled run stops paging and never reaches the page callback.
        if (this.cancelled.get()) {
            return;
        }
        // Each page is appended before deciding whether to continue, so the handoff includes the
        // last page.
        this.conversations.addAll(result.getConversationList());
        // Paging stops when the service reports finished or returns an empty page. For example,
        // pages of 100, 100 and 37 conversations, finished only on the third, hand 237
        // conversations over.
        if (!result.isFinished() && !result.getConversationList().isEmpty()) {
            V2TIMManager.getConversationManager().getConversationList(result.getNextSeq(), 100, this);
            return;
        }
        this.pageCallback.onSuccess(this.conversations);
    }

    @Override
    public final void onError(int code, String desc) {
        // Errors are passed on without checking the cancelled flag.
        this.pageCallback.onError(code, desc);
    }
}
