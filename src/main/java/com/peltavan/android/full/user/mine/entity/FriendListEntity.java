/*
 * Response wrapper whose "data" array becomes a list of BaseFriendEntity. getData returns null if
 * the array is absent.
 */
package com.peltavan.android.full.user.mine.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Des:好友ListEntity
 */
public class FriendListEntity extends BaseFriendEntity {
    @SerializedName("data")
    private List<BaseFriendEntity> data;

    public List<BaseFriendEntity> getData() {
        return data;
    }
}
