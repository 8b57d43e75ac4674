/*
 * Bridges the IM SDK's conversation query to ShareVideoDialog, passing the list on success and
 * null on failure.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * Hands the user's recent conversations to the share dialog as its share targets.
 */
public final class ShareConversationCallback implements V2TIMValueCallback<V2TIMConversationResult> {
    public final ShareVideoDialog dialog;

    public ShareConversationCallback(ShareVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(V2TIMConversationResult result) {
        // A null result becomes a null list, which showConversations treats like an empty one.
        dialog.showConversations(result == null ? null : result.getConversationList());
    }

    @Override
    public void onError(int code, String desc) {
        // Errors still call back so the dialog settles on its empty state; code and desc are
        // dropped.
        dialog.showConversations(null);
    }
}
