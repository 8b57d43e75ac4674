package com.peltavan.android.netlib.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every answer of the app's server: a code (1 is success) and a message.
 */
public class ResBase {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("StatusCode")
    public String StatusCode;

    public boolean isSuccess() {
        return code == 1 || "200".equals(StatusCode);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
