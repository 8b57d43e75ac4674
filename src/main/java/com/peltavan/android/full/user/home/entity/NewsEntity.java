/*
 * A news push item read by Gson from the JSON keys msg and msgurl; a missing key leaves its getter
 * returning null.
 */
package com.peltavan.android.full.user.home.entity;

import com.google.gson.annotations.SerializedName;

public class NewsEntity {

    @SerializedName("msg")
    private String message;
    @SerializedName("msgurl")
    private String messageUrl;

    public String getMessage() {
        return message;
    }

    public String getMessageUrl() {
        return messageUrl;
    }
}
