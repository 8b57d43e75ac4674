/*
 * Maps an online-status reply from JSON with the status nested under "data", so callers check
 * getData().isOnline().
 */
package com.peltavan.android.full.user.publics.entity;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class RongIsOnlineEntity extends ResBase {
    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private RongIsOnlineEntity data;

    public RongIsOnlineEntity getData() {
        return data;
    }

    /**
     * Only status 1 counts as online, and an absent key leaves 0.
     */
    public boolean isOnline() {
        return status == 1;
    }

}
