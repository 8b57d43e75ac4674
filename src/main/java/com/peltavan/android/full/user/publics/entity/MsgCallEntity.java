/*
 * A plain Gson-mapped bean for a call message: the two party ids, a channel name, a maximum
 * duration and integer type codes. It has no base class and no logic, and values move in and out
 * through setters, getters and Gson.
 */
package com.peltavan.android.full.user.publics.entity;

import com.google.gson.annotations.SerializedName;

public class MsgCallEntity {
    @SerializedName("acrossId")
    private String acrossId;
    @SerializedName("receiveId")
    private String receiveId;
    @SerializedName("channelName")
    private String channelName;
    /**
     * maxDuration is an int, so a missing key deserializes to 0.
     */
    @SerializedName("maxDuration")
    private int maxDuration;
    @SerializedName("callType")
    private int callType;
    @SerializedName("messageType")
    private int messageType;
    /**
     * callReq has a setter but no getter. Gson reads private fields directly, though, so a value
     * set here still appears under "callReq" when the object is serialized.
     */
    @SerializedName("callReq")
    private int callReq;

    public String getAcrossId() {
        return acrossId;
    }

    public int getCallType() {
        return callType;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setAcrossId(String acrossId) {
        this.acrossId = acrossId;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setCallReq(int callReq) {
        this.callReq = callReq;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }
}
