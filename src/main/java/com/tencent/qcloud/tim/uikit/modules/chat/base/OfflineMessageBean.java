package com.tencent.qcloud.tim.uikit.modules.chat.base;

/**
 * The payload of an offline push ("ext" of the notification): either a chat message (entity,
 * action 1: open the chat with sender) or a page to open (url, action 3).
 */
public class OfflineMessageBean {
    public int version = 1;
    public int chatType = 1;
    public int action;
    public String sender;
    public String nickname;
    public String faceUrl;
    public String content;
    public long sendTime;
    public String url;
    public OfflineMessageBean entity;
}
