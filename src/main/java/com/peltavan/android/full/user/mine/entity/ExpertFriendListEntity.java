/*
 * Response wrapper that Gson fills from a "data" array of BaseExpertFriendEntity. getData returns
 * that list, or null when the key is absent.
 */
package com.peltavan.android.full.user.mine.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Des:专家好友ListEntity
 */
public class ExpertFriendListEntity extends BaseExpertFriendEntity {
    @SerializedName("data")
    private List<BaseExpertFriendEntity> data;

    public List<BaseExpertFriendEntity> getData() {
        return data;
    }
}
