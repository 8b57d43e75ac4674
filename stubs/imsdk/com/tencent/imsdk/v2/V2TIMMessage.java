// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): one message, kept by the stand-in's cloud (V2TIMManager).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    private static long nextId = 1;

    private final String msgID;
    private final int elemType;
    // The message's random number, which with its time tells one message from another.
    private final long random = java.util.concurrent.ThreadLocalRandom.current().nextLong(1L << 32);
    private V2TIMTextElem textElem;
    private V2TIMImageElem imageElem;
    private V2TIMCustomElem customElem;
    private V2TIMSoundElem soundElem;
    private V2TIMVideoElem videoElem;
    String sender;
    String userID;
    String groupID;
    long timestamp;
    int status = V2TIM_MSG_STATUS_SENDING;
    // Its place in the conversation it was first stored in, from 1; 0 until stored.
    long seq;
    // Set when the receiving side marks its conversation read.
    boolean read;
    private String cloudCustomData;
    private int localCustomInt;

    V2TIMMessage(int elemType) {
        synchronized (V2TIMMessage.class) {
            this.msgID = "msg_" + nextId++;
        }
        this.elemType = elemType;
        this.timestamp = V2TIMManager.getInstance().getServerTime();
    }

    static V2TIMMessage text(String text) {
        V2TIMMessage m = new V2TIMMessage(V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    static V2TIMMessage image(String path) {
        V2TIMMessage m = new V2TIMMessage(V2TIM_ELEM_TYPE_IMAGE);
        m.imageElem = new V2TIMImageElem(path);
        return m;
    }

    static V2TIMMessage sound(String path, int duration) {
        V2TIMMessage m = new V2TIMMessage(V2TIM_ELEM_TYPE_SOUND);
        m.soundElem = new V2TIMSoundElem(path, duration);
        return m;
    }

    static V2TIMMessage custom(byte[] data, String description, String extension) {
        V2TIMMessage m = new V2TIMMessage(V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem(data, description, extension);
        return m;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public V2TIMVideoElem getVideoElem() {
        return videoElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getSender() {
        return sender;
    }

    /** The other side of a one-to-one message, as seen by the logged-in user. */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return isSelf() ? userID : sender;
    }

    /** The sender's nickname; the stand-in keeps no profiles, so it is the sender's id. */
    public String getNickName() {
        return sender;
    }

    /** The sender's face; the stand-in keeps no profiles, so none (as V2TIMConversation.getFaceUrl). */
    public String getFaceUrl() {
        return null;
    }

    public long getSeq() {
        return seq;
    }

    /** One's own messages count as read; another's once the logged-in user marked the conversation read. */
    public boolean isRead() {
        return isSelf() || read;
    }

    /** For one's own one-to-one message: the other side has marked the conversation read. */
    public boolean isPeerRead() {
        return isSelf() && read;
    }

    public String getGroupID() {
        return groupID;
    }

    public long getRandom() {
        return random;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String data) {
        this.cloudCustomData = data;
    }

    /** An int the app keeps on the message on this device only (a restore puts the backup's time). */
    public void setLocalCustomInt(int value) {
        this.localCustomInt = value;
    }
}
