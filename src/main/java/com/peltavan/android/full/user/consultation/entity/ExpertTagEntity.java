/*
 * Holds a single tag string, parsed by Gson from the tagstr key and exposed read-only.
 */
package com.peltavan.android.full.user.consultation.entity;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ExpertTagEntity extends ResBase {

    @SerializedName("tagstr")
    private String tagStr;

    public String getTagStr() {
        return tagStr;
    }
}
