package unnamed;

import android.util.Base64;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * One page (100) of a conversation's history for the backup: each message is added to the
 * conversation's list in the form ImRestorer.BackupMessage reads back; a full page asks for the
 * next one after its last message, a short page ends the conversation (onMessages).
 */
public final class HistoryMessageCallback implements V2TIMValueCallback<List<V2TIMMessage>> {
    public final BackupJsonBuilder builder;
    public final AppendMessagesTask onMessages;
    public final ArrayList messages;
    public final String conversationId;
    public final BackupErrorCallback onError;
    public final AtomicBoolean cancelled;

    public HistoryMessageCallback(BackupJsonBuilder builder, AppendMessagesTask onMessages, ArrayList messages, String conversationId,
                                  BackupErrorCallback onError, AtomicBoolean cancelled) {
        this.builder = builder;
        this.onMessages = onMessages;
        this.messages = messages;
        this.conversationId = conversationId;
        this.onError = onError;
        this.cancelled = cancelled;
    }

    @Override
    public final void onSuccess(List<V2TIMMessage> page) {
        if (this.cancelled.get()) {
            return;
        }
        if (page == null || page.isEmpty()) {
            this.onMessages.run();
            return;
        }
        try {
            for (V2TIMMessage message : page) {
                JSONObject json = new JSONObject();
                json.put("msgID", message.getMsgID());
                json.put("sender", message.getSender());
                json.put("nickName", message.getNickName());
                json.put("msgType", message.getElemType());
                json.put("timestamp", message.getTimestamp());
                json.put("isSelf", message.isSelf());
                if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && message.getTextElem() != null) {
                    json.put("textContent", message.getTextElem().getText());
                } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem() != null
                        && message.getCustomElem().getData() != null) {
                    json.put("customData", Base64.encodeToString(message.getCustomElem().getData(), Base64.NO_WRAP));
                } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND && message.getSoundElem() != null) {
                    json.put("soundDuration", message.getSoundElem().getDuration());
                }
                this.messages.add(json);
            }
        } catch (Exception e) {
            this.onError.handle(e);
            return;
        }
        if (page.size() < 100) {
            this.onMessages.run();
            return;
        }
        BackupJsonBuilder.loadHistoryMessages(this.builder, this.conversationId, page.get(page.size() - 1), this.messages,
                this.onMessages, this.onError, this.cancelled);
    }

    @Override
    public final void onError(int code, String desc) {
        this.onError.handle(new Exception("history messages of " + this.conversationId + " failed " + code + " " + desc));
    }
}
