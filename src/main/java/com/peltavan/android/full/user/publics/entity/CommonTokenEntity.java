/*
 * Carries a token from JSON with the real value nested under "data" as another instance, so
 * callers read getData().getToken(). getData() returns null when that key is absent.
 */
package com.peltavan.android.full.user.publics.entity;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class CommonTokenEntity extends ResBase {
    @SerializedName("token")
    private String token;

    @SerializedName("data")
    private CommonTokenEntity data;

    public CommonTokenEntity getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public void setData(CommonTokenEntity data) {
        this.data = data;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
