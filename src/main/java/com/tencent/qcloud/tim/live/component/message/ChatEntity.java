/*
 * Plain data holder for one row of the live-room chat list. ChatMessageListAdapter reads only
 * content and type from it.
 */
package com.tencent.qcloud.tim.live.component.message;

/**
 * 直播间消息列表的一条：1 文本消息，2 进房提示，3 退房提示。
 */
public class ChatEntity {
    private String senderName;
    private String content;
    private String grpSendId;
    /**
     * The adapter compares this only with 1; any other value, not just 2 or 3, gets the notice
     * colour.
     */
    private int type;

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

    public String getGrpSendId() {
        return grpSendId;
    }

    public void setGrpSendId(String grpSendId) {
        this.grpSendId = grpSendId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
