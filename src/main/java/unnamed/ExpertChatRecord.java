/*
 * Holds one transcript line as a plain bean. Each private field has a getter and a setter that
 * read or write it with no checks, so every value, null included, is stored as given.
 * ExpertChatAdapter shows the sender name and the content, and puts an empty text in place of
 * either one when it is null.
 */
package unnamed;

/**
 * One line of an expert's call transcript.
 */
public class ExpertChatRecord {
    /**
     * Until a setter runs, the number fields hold 0 and the string fields hold null.
     */
    private long id;
    private int senderId;
    private String callId;
    /**
     * senderRole and contentStatus are raw ints with no range check here.
     */
    private int senderRole;
    private String senderName;
    private String content;
    private int contentStatus;
    private String aiSupervisionComment;
    private long timestampMs;
    private long createdAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public int getSenderRole() {
        return senderRole;
    }

    public void setSenderRole(int senderRole) {
        this.senderRole = senderRole;
    }

    /**
     * May return null; ExpertChatAdapter shows an empty text in its place.
     */
    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(int contentStatus) {
        this.contentStatus = contentStatus;
    }

    public String getAiSupervisionComment() {
        return aiSupervisionComment;
    }

    public void setAiSupervisionComment(String aiSupervisionComment) {
        this.aiSupervisionComment = aiSupervisionComment;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    public void setTimestampMs(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
