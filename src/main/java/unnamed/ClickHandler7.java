/*
 * Fills the conversation's chat input box with a given string, puts the cursor at its end, focuses
 * the box and asks the input method to show the soft keyboard. Nothing happens when the chat
 * fragment is missing, the string is null or empty, or any step from chat layout to input layout
 * to EditText gives null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayoutUI;

import java.util.function.Consumer;

public final class ClickHandler7 implements Consumer {
    public final ConversationActivity activity;

    public ClickHandler7(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ConversationActivity activity = this.activity;
        String content = (String) obj;
        ChatFragment chatFragment = activity.chatFragment;
        // The cursor position stays 0 if the field's text reads back null, so setSelection gets
        // either 0 or the full text length.
        int i = 0;
        if (chatFragment != null && !TextUtils.isEmpty(content)) {
            ChatLayoutUI chatLayoutUI = chatFragment.chatLayout;
            InputLayoutUI inputLayout = chatLayoutUI != null ? chatLayoutUI.getInputLayout() : null;
            EditText editText = inputLayout != null ? inputLayout.getInputText() : null;
            if (editText != null) {
                editText.setText(content);
                CharSequence text = editText.getText();
                if (text != null) {
                    i = text.length();
                }
                editText.setSelection(i);
                editText.requestFocus();
                Context context = chatFragment.getContext();
                // The keyboard request is skipped when the fragment has no context or the service
                // is not an InputMethodManager; flag 1 is InputMethodManager.SHOW_IMPLICIT.
                Object systemService = context != null ? context.getSystemService("input_method") : null;
                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 1);
                }
            }
        }
    }
}
