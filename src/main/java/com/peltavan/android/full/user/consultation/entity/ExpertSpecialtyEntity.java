/*
 * Holds one expert specialty from JSON as a name and a num value, both kept as strings and exposed
 * read-only.
 */
package com.peltavan.android.full.user.consultation.entity;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ExpertSpecialtyEntity extends ResBase {
    @SerializedName("name")
    private String name;
    @SerializedName("num")
    private String num;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
