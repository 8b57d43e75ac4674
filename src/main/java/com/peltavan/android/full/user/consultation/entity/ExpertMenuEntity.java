/*
 * Holds one expert menu item parsed by Gson, with a name, keyword and search type; when used as a
 * response wrapper, its data field lists nested items of the same type.
 */
package com.peltavan.android.full.user.consultation.entity;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpertMenuEntity extends ResBase {

    @SerializedName("name")
    private String name;
    @SerializedName("keyword")
    private String keyword;
    /**
     * Keeps "2" when the JSON has no searchtype key.
     */
    @SerializedName("searchtype")
    private String searchType = String.valueOf(2);
    @SerializedName("data")
    private List<ExpertMenuEntity> data;

    public String getKeyword() {
        return keyword;
    }

    public String getName() {
        return name;
    }

    public String getSearchType() {
        return searchType;
    }

    public List<ExpertMenuEntity> getData() {
        return data;
    }
}
