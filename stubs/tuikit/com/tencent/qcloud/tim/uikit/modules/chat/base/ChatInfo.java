// Stand-in for Tencent TUIKit: who a chat is with; handed between screens as a Parcelable.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatInfo implements Parcelable {
    private String chatName;
    private int type = V2TIMConversation.V2TIM_C2C;
    private String id;
    private String content;
    private boolean isTopChat;
    private List<V2TIMGroupAtInfo> atInfoList = new ArrayList<>();

    public ChatInfo() {
    }

    protected ChatInfo(Parcel in) {
        chatName = in.readString();
        type = in.readInt();
        id = in.readString();
        content = in.readString();
        isTopChat = in.readInt() != 0;
    }

    public static final Creator<ChatInfo> CREATOR = new Creator<ChatInfo>() {
        @Override
        public ChatInfo createFromParcel(Parcel in) {
            return new ChatInfo(in);
        }

        @Override
        public ChatInfo[] newArray(int size) {
            return new ChatInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chatName);
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(content);
        dest.writeInt(isTopChat ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Text to send as a link once the chat opens. */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isTopChat() {
        return isTopChat;
    }

    public void setTopChat(boolean topChat) {
        isTopChat = topChat;
    }

    public List<V2TIMGroupAtInfo> getAtInfoList() {
        return atInfoList;
    }

    public void setAtInfoList(List<V2TIMGroupAtInfo> atInfoList) {
        this.atInfoList = atInfoList;
    }
}
