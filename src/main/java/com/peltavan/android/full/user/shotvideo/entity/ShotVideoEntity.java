/*
 * Adds a single nested video record, read from the "data" key, on top of the inherited video
 * fields.
 */
package com.peltavan.android.full.user.shotvideo.entity;

import com.google.gson.annotations.SerializedName;

public class ShotVideoEntity extends BaseShotVideoEntity {
    @SerializedName("data")
    private BaseShotVideoEntity videoData;

    public BaseShotVideoEntity getVideoData() {
        return videoData;
    }
}
