// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2), no registry serves it: what a history page asks for.
package com.tencent.imsdk.v2;

public class V2TIMMessageListGetOption {
    /** Older messages from the cloud, newer from the cloud, older from the device, newer from the device. */
    public static final int V2TIM_GET_CLOUD_OLDER_MSG = 1;
    public static final int V2TIM_GET_CLOUD_NEWER_MSG = 2;
    public static final int V2TIM_GET_LOCAL_OLDER_MSG = 3;
    public static final int V2TIM_GET_LOCAL_NEWER_MSG = 4;

    int getType = V2TIM_GET_CLOUD_OLDER_MSG;
    int count;
    V2TIMMessage lastMsg;
    String userID;
    String groupID;

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastMsg(V2TIMMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
