/*
 * Gson model for mission records. The same class describes both the response and each entry,
 * because its "data" array is parsed into more MissionEntity objects that getData returns. Every
 * field maps one lowercase JSON key, and every getter returns the parsed value unchanged.
 */
package com.peltavan.android.full.user.mine.entity;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * des:任务
 */
public class MissionEntity extends ResBase {

    @SerializedName("button")
    private String button;
    /**
     * Primitive, so a missing "dest" key reads as 0 rather than null.
     */
    @SerializedName("dest") private int dest;
    @SerializedName("id")
    private String id;
    @SerializedName("missiondescription") private String missionDescription;
    @SerializedName("missionjpgurl")
    private String missionJpgUrl;
    @SerializedName("data")
    private List<MissionEntity> children;
    @SerializedName("missionpageurl")
    private String missionPageUrl;
    @SerializedName("missiontext")
    private String missionText;

    public String getButton() {
        return button;
    }

    public int getDest() {
        return dest;
    }

    public String getMissionDescription() {
        return missionDescription;
    }

    public String getMissionJpgUrl() {
        return missionJpgUrl;
    }

    public List<MissionEntity> getData() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getMissionPageUrl() {
        return missionPageUrl;
    }

    public String getMissionText() {
        return missionText;
    }
}
