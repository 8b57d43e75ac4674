/*
 * Holds a call id and a maximum session time read from JSON by Gson. The same type nests under the
 * "data" key, so values are normally read through getData() on the outer object. The int constants
 * give named codes for call type and for connect or disconnect operations.
 */
package com.peltavan.android.full.user.publics.entity;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class AgroaCallIdEntity extends ResBase {
    public final static int AGROA_CALL_TYPE_NORMAL = 1;
    public final static int AGROA_CALL_TYPE_MEETING = 2;

    public final static int AGROA_OPERATION_TYPE_CONNECT = 1;
    public final static int AGROA_OPERATION_TYPE_DISCONNECT = 2;

    @SerializedName("callid")
    private String callId;

    @SerializedName("maxsessiontime")
    private String maxSessionTime;

    /**
     * Gson fills this wrapped payload, since the class has a getter for it but no setter.
     */
    @SerializedName("data")
    private AgroaCallIdEntity data;

    public String getCallId() {
        return callId;
    }

    public AgroaCallIdEntity getData() {
        return data;
    }

    public String getMaxSessionTime() {
        return maxSessionTime;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setMaxSessionTime(String maxSessionTime) {
        this.maxSessionTime = maxSessionTime;
    }

}
