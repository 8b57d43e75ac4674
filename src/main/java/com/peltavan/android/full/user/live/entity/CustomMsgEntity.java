/*
 * Models one custom live-room message that Gson fills from server keys. It carries the sender's
 * id, nickname and avatar, a numeric command, text, an amount kept as a string, and an originating
 * uid.
 */
package com.peltavan.android.full.user.live.entity;

import android.text.TextUtils;

import com.peltavan.android.full.user.publics.util.PathUtil;
import com.google.gson.annotations.SerializedName;

/**
 * Description : 直播间自定义消息
 **/
public class CustomMsgEntity {

    @SerializedName("uid")
    private String uid;

    @SerializedName("unickname")
    private String nickname;

    @SerializedName("ujpg")
    private String userJpg;

    @SerializedName("command")
    private int command;

    @SerializedName("message")
    private String message;

    @SerializedName("money")
    private String money;

    @SerializedName("fromuid")
    private String fromUid;

    public int getCommand() {
        return command;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getMessage() {
        return message;
    }

    public String getMoney() {
        return money;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Uses the same rule as the room avatar: empty values, the text null, absolute URLs and local
     * image paths pass through, and any other path gets the CDN base put in front.
     */
    public String getUserJpg() {
        if(!TextUtils.isEmpty(userJpg) && !userJpg.startsWith("http://") && !userJpg.startsWith("https://") && !userJpg.startsWith("file://") && !"null".equals(userJpg) && !userJpg.startsWith(PathUtil.getImageDirPath())) {
            return "https://cdn.example/".concat(userJpg);
        }
        return userJpg;
    }

    public String getNickname() {
        return nickname;
    }
}
