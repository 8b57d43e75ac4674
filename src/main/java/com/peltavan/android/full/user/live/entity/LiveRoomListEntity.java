/*
 * Wraps a response whose data key holds a list of rooms; getData returns null when that key is
 * absent from the JSON.
 */
package com.peltavan.android.full.user.live.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description : 直播间列表实体类
 **/
public class LiveRoomListEntity extends BaseLiveRoomEntity {

    @SerializedName("data")
    private List<BaseLiveRoomEntity> rooms;

    public List<BaseLiveRoomEntity> getData() {
        return rooms;
    }
}
