/*
 * Holds a signature string plus a nested instance of the same type under the "data" key, whose own
 * signature getNested().getSignature() returns.
 */
package com.peltavan.android.full.user.shotvideo.entity;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class VodSignEntity extends ResBase {
    @SerializedName("data")
    private VodSignEntity nested;
    @SerializedName("signature")
    private String signature;

    public VodSignEntity getNested() {
        return nested;
    }

    public String getSignature() {
        return signature;
    }
}
