/*
 * Callback for a conversation lookup that puts the conversation's draft text into an EditText and
 * moves the cursor to its end. onError only formats the code and description into a string.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.ui.fragment.ChatFragment;

import android.text.TextUtils;
import android.widget.EditText;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;


public final class DraftRestoreCallback implements V2TIMValueCallback {
    public final EditText editText;

    public DraftRestoreCallback(EditText editText, ChatFragment chatFragment) {
        this.editText = editText;
    }

    @Override
    public final void onError(int code, String desc) {
        String message = "restoreDraft error:" + code + ", desc:" + desc;
        TextUtils.isEmpty(message);
    }

    @Override
    public final void onSuccess(Object obj) {
        V2TIMConversation conversation = (V2TIMConversation) obj;
        String draftText = conversation != null ? conversation.getDraftText() : null;
        // A null conversation, a null draft or an empty draft leaves the field as it is.
        if (draftText != null && draftText.length() != 0) {
            this.editText.setText(draftText);
            this.editText.setSelection(draftText.length());
        }
    }
}
