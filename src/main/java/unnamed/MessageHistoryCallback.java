/*
 * Handles one page of IM message history during a backup. Each message becomes a JSON object
 * appended to a list shared across pages, and the page's last message goes back to
 * BackupJsonBuilder.loadHistoryMessages to fetch the next page with this same state. A null or
 * empty page ends the paging by running the completion task. Errors reach the error handler unless
 * the shared abort flag is already set.
 */
package unnamed;

import android.util.Base64;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class MessageHistoryCallback implements V2TIMValueCallback {
    public final BackupJsonBuilder builder;
    public final AppendMessagesTask onComplete;
    /**
     * Accumulator owned by the whole paging run; each page's callback receives the same list and
     * only appends to it.
     */
    public final ArrayList messages;
    public final String conversationId;
    public final BackupErrorCallback errorHandler;
    /**
     * Read only in onError, where a set flag suppresses the report.
     */
    public final AtomicBoolean aborted;

    public MessageHistoryCallback(BackupJsonBuilder backupJsonBuilder, AppendMessagesTask appendMessagesTask, ArrayList messages, String conversationId, BackupErrorCallback errorHandler, AtomicBoolean aborted) {
        this.builder = backupJsonBuilder;
        this.onComplete = appendMessagesTask;
        this.messages = messages;
        this.conversationId = conversationId;
        this.errorHandler = errorHandler;
        this.aborted = aborted;
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public final void onSuccess(Object obj) {
        // The page arrives untyped; its elements are cast to V2TIMMessage one by one.
        List list = (List) obj;
        AppendMessagesTask appendMessagesTask = this.onComplete;
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = this.messages;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                V2TIMMessage message = (V2TIMMessage) it.next();
                JSONObject object = new JSONObject();
                try {
                    object.put("msgID", message.getMsgID());
                    object.put("conversationID", this.conversationId);
                    object.put("sender", message.getSender());
                    String nickName = message.getNickName();
                    String imagePath = "";
                    // Nullable text fields are stored as empty strings, so these keys are present
                    // even when the SDK returns null.
                    object.put("nickName", nickName != null ? message.getNickName() : "");
                    object.put("faceUrl", message.getFaceUrl() != null ? message.getFaceUrl() : "");
                    object.put("groupID", message.getGroupID() != null ? message.getGroupID() : "");
                    object.put("timestamp", message.getTimestamp());
                    object.put("seq", message.getSeq());
                    object.put("msgType", message.getElemType());
                    object.put("isRead", message.isRead());
                    object.put("isPeerRead", message.isPeerRead());
                    object.put("isSelf", message.isSelf());
                    object.put("cloudCustomData",
                            message.getCloudCustomData() != null ? message.getCloudCustomData() : "");
                    // Branch by element type: 1 reads text, 2 custom data, 3 the image path, 4
                    // sound duration, 5 video duration; other types get only the common fields,
                    // and a null element adds nothing.
                    int elemType = message.getElemType();
                    if (elemType != 1) {
                        if (elemType != 2) {
                            if (elemType != 3) {
                                if (elemType != 4) {
                                    if (elemType == 5 && message.getVideoElem() != null) {
                                        object.put("videoDuration", message.getVideoElem().getDuration());
                                    }
                                } else if (message.getSoundElem() != null) {
                                    object.put("soundDuration", message.getSoundElem().getDuration());
                                }
                            } else if (message.getImageElem() != null) {
                                // A null path still writes imageUrl, as an empty string.
                                if (message.getImageElem().getPath() != null) {
                                    imagePath = message.getImageElem().getPath();
                                }
                                object.put("imageUrl", imagePath);
                            }
                        } else if (message.getCustomElem() != null && message.getCustomElem().getData() != null) {
                            // Flag 2 is Base64.NO_WRAP, giving one line of text without line
                            // breaks.
                            object.put("customData", Base64.encodeToString(message.getCustomElem().getData(), 2));
                        }
                    } else if (message.getTextElem() != null) {
                        object.put("textContent", message.getTextElem().getText());
                    }
                } catch (Exception e) {
                    // a partly filled entry is still kept
                }
                arrayList.add(object);
            }
            // The last message of this page is the anchor for the next request; passing the same
            // list makes entries pile up across pages, e.g. pages of 3 and 2 messages leave 5
            // objects.
            BackupJsonBuilder.loadHistoryMessages(this.builder, this.conversationId, (V2TIMMessage) list.get(list.size() - 1), arrayList, appendMessagesTask, this.errorHandler, this.aborted);
            return;
        }
        // Paging stops only on a null or empty page.
        appendMessagesTask.run();
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public final void onError(int code, String desc) {
        // After an abort, later page failures are dropped instead of reported.
        if (this.aborted.get()) {
            return;
        }
        // The message text holds the conversation id, the error code and the SDK description.
        StringBuilder sb = new StringBuilder("会话 ");
        sb.append(this.conversationId).append(" 消息分页失败 ").append(code).append(" ");
        sb.append(desc);
        this.errorHandler.handle(new Exception(sb.toString()));
    }
}
