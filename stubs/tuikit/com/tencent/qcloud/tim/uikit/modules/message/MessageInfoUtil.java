// Stand-in for Tencent TUIKit: builds MessageInfo from text, images and IM SDK messages.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String message) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(V2TIMManager.getMessageManager().createTextMessage(message));
        info.setExtra(message);
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        fillSelf(info);
        return info;
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        MessageInfo info = new MessageInfo();
        String path = uri.getPath() != null ? uri.getPath() : uri.toString();
        info.setTimMessage(V2TIMManager.getMessageManager().createImageMessage(path));
        info.setDataUri(uri);
        info.setDataPath(path);
        info.setExtra("[图片]");
        info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
        fillSelf(info);
        return info;
    }

    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes()));
        info.setExtra(data);
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        fillSelf(info);
        return info;
    }

    private static void fillSelf(MessageInfo info) {
        info.setSelf(true);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgTime(V2TIMManager.getInstance().getServerTime());
    }

    /** A custom message that carries a question's answer (the JSON of an answer: qid and aid). */
    public static boolean isQuestionAnswer(byte[] data) {
        org.json.JSONObject json = json(data);
        return json != null && json.has("qid") && json.has("aid");
    }

    /**
     * A custom message that only rings a call (an invitation to dial): those reach online users
     * as calls, not as chat messages.
     */
    public static boolean isOnlineIgnoredDialing(byte[] data) {
        org.json.JSONObject json = json(data);
        return json != null && "dialing".equals(json.optString("action"));
    }

    private static org.json.JSONObject json(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return new org.json.JSONObject(new String(data, java.nio.charset.StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** Null for a message the kit doesn't show (a revoked one). */
    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage msg) {
        // TUIKit keeps a revoked message as a row with revoke status; this stub returns null, and
        // TIMMessages2MessageInfos skips it.
        if (msg == null || msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setFromUser(msg.getSender());
        info.setSelf(msg.isSelf());
        info.setMsgTime(msg.getTimestamp());
        // A message that is still sending is marked sent here, unlike TUIKit, which keeps a
        // sending status.
        info.setStatus(msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                ? MessageInfo.MSG_STATUS_SEND_FAIL : MessageInfo.MSG_STATUS_SEND_SUCCESS);
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(msg.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setDataPath(msg.getImageElem().getPath());
                info.setExtra("[图片]");
                break;
            // Audio, video, file and other elements all become custom here, unlike TUIKit, which
            // gives each its own type; the text is the custom data, or empty when there is no
            // custom element.
            default:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra(msg.getCustomElem() == null ? "" : new String(msg.getCustomElem().getData()));
                break;
        }
        return info;
    }

    public static List<MessageInfo> TIMMessages2MessageInfos(List<V2TIMMessage> msgs) {
        List<MessageInfo> out = new ArrayList<>();
        for (V2TIMMessage m : msgs) {
            MessageInfo info = TIMMessage2MessageInfo(m);
            if (info != null) {
                out.add(info);
            }
        }
        return out;
    }
}
