// Stand-in for Tencent TUIKit: the chat's input bar: a text field, a send button that sends no empty
// text, and a photo button that asks the activity for an image (request 1012).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.peltavan.android.full.user.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);

        default void scrollToEnd() {
        }
    }

    public static final int REQUEST_PHOTO = 1012;

    private final TIMMentionEditText textInput;
    private MessageHandler messageHandler;
    private Object currentFriendEntity;
    private ChatProvider.TypingListener typingListener;
    private boolean sendFileDisabled;
    private boolean videoRecordDisabled;
    private CharSequence normalHint;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Button photo = new Button(context);
        photo.setId(R.id.input_more_photo);
        photo.setText(R.string.chat_input_photo);
        photo.setOnClickListener(v -> pickPhoto());
        addView(photo, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textInput = new TIMMentionEditText(context);
        textInput.setId(R.id.chat_message_input);
        addView(textInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setId(R.id.send_btn);
        send.setText(R.string.chat_input_send);
        send.setOnClickListener(v -> sendText());
        addView(send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public EditText getInputText() {
        return textInput;
    }

    private void sendText() {
        String text = textInput.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (messageHandler != null) {
            messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        }
        textInput.setText("");
    }

    private void pickPhoto() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            ((Activity) c).startActivityForResult(intent, REQUEST_PHOTO);
        }
    }

    public void setOnTextWatcherListener(TIMMentionEditText.OnTextWatcherListener listener) {
        textInput.setOnTextWatcherListener(listener);
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setTypingListener(ChatProvider.TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    /** The chat partner's card (the app's friend entity). */
    public void setCurrentFriendEntity(Object friendEntity) {
        this.currentFriendEntity = friendEntity;
    }

    public Object getCurrentFriendEntity() {
        return currentFriendEntity;
    }

    public void disableSendFileAction(boolean disable) {
        sendFileDisabled = disable;
    }

    public void disableVideoRecordAction(boolean disable) {
        videoRecordDisabled = disable;
    }

    /** The voice-message button: this stand-in's input has none, so there is nothing to switch. */
    public void disableAudioInput(boolean disable) {
    }

    /** The voice-call entry of the "more" panel: this stand-in's input has none either. */
    public void disableAudioTxInput(boolean disable) {
    }

    /**
     * The user's speaking ban: while forbidden the text field takes no input and says so (with
     * the server's reason when given); when it ends the field works again. showToast also tells
     * the user with a toast.
     */
    public void setForbidSpeakState(boolean forbidden, String reason, boolean showToast) {
        if (normalHint == null) {
            normalHint = textInput.getHint() == null ? "" : textInput.getHint();
        }
        String text = TextUtils.isEmpty(reason) ? "你已被禁言" : "你已被禁言：" + reason;
        textInput.setEnabled(!forbidden);
        textInput.setHint(forbidden ? text : normalHint);
        if (forbidden && showToast) {
            android.widget.Toast.makeText(getContext(), text, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public void sendLinkText(String linkContent) {
        if (messageHandler != null && !TextUtils.isEmpty(linkContent)) {
            messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(linkContent));
        }
    }

    public void sendPhoto(Uri uri) {
        if (messageHandler != null && uri != null) {
            messageHandler.sendMessage(MessageInfoUtil.buildImageMessage(uri, true));
        }
    }

    public void sendFile(Uri uri) {
        if (messageHandler != null && uri != null && !sendFileDisabled) {
            messageHandler.sendMessage(MessageInfoUtil.buildCustomMessage("[文件] " + uri.getLastPathSegment()));
        }
    }

    public void sendVideo(Uri uri) {
        if (messageHandler != null && uri != null && !videoRecordDisabled) {
            messageHandler.sendMessage(MessageInfoUtil.buildCustomMessage("[视频] " + uri.getLastPathSegment()));
        }
    }

    /** Puts "@name " for the picked group member into the text. */
    public void updateInputText(String names, String ids) {
        if (TextUtils.isEmpty(names)) {
            return;
        }
        textInput.append("@" + names + " ");
        textInput.setSelection(textInput.getText().length());
    }
}
