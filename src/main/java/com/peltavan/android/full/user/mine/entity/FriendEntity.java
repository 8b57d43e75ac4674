/*
 * Response wrapper whose "data" object becomes one BaseFriendEntity, which getFriend reads back.
 */
package com.peltavan.android.full.user.mine.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Des:好友Entity
 */
public class FriendEntity extends BaseFriendEntity {
    @SerializedName("data")
    private BaseFriendEntity data;

    public BaseFriendEntity getFriend() {
        return data;
    }
}
