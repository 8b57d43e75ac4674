/*
 * Response wrapper whose "data" object Gson parses into a single BaseExpertFriendEntity, which
 * getExpertFriend returns.
 */
package com.peltavan.android.full.user.mine.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Des:专家好友Entity
 */
public class ExpertFriendEntity extends BaseExpertFriendEntity {
    @SerializedName("data")
    private BaseExpertFriendEntity data;

    public BaseExpertFriendEntity getExpertFriend() {
        return data;
    }
}
