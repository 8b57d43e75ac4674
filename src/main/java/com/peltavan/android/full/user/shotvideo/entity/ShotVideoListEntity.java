/*
 * Reads a list of video records from the "data" key, alongside the wrapper's own inherited video
 * fields.
 */
package com.peltavan.android.full.user.shotvideo.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShotVideoListEntity extends BaseShotVideoEntity {
    @SerializedName("data")
    private List<BaseShotVideoEntity> videoList;

    public List<BaseShotVideoEntity> getData() {
        return videoList;
    }
}
