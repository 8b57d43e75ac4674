/*
 * Wraps a response that nests a single room under the data key, on top of the inherited top-level
 * fields.
 */
package com.peltavan.android.full.user.live.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Description : 直播间实体类
 **/
public class LiveRoomEntity extends BaseLiveRoomEntity {

    @SerializedName("data")
    private BaseLiveRoomEntity room;

    public BaseLiveRoomEntity getRoom() {
        return room;
    }

}
