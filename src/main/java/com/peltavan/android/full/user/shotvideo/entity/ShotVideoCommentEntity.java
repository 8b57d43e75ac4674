/*
 * Gson fills a comment from the server's keys, or a page of comments through data, with code and
 * msg coming from ResBase. Parcelable carries one comment's six strings between screens; data and
 * the ResBase fields are not written, so a copy read from a Parcel has null data and default code
 * and msg.
 */
package com.peltavan.android.full.user.shotvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltavan.android.netlib.bean.ResBase;

import java.util.List;

/**
 * A comment on a short video; as a response, "data" holds one page of comments.
 */
public class ShotVideoCommentEntity extends ResBase implements Parcelable {
    @SerializedName("id")
    private String commentId;
    @SerializedName("userid")
    private String userId;
    @SerializedName("username")
    private String userName;
    @SerializedName("facejpg")
    private String avatar;
    @SerializedName("content")
    private String content;
    @SerializedName("inserttime")
    private String createTime;
    /**
     * Filled only when the object is a response page.
     */
    @SerializedName("data")
    private List<ShotVideoCommentEntity> data;

    /**
     * Lets Android re-create the comment from a Parcel through the Parcel constructor.
     */
    public static final Creator<ShotVideoCommentEntity> CREATOR = new Creator<ShotVideoCommentEntity>() {
        @Override
        public ShotVideoCommentEntity createFromParcel(Parcel in) {
            return new ShotVideoCommentEntity(in);
        }

        @Override
        public ShotVideoCommentEntity[] newArray(int size) {
            return new ShotVideoCommentEntity[size];
        }
    };

    public ShotVideoCommentEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one order without the other mixes
     * the fields up.
     */
    protected ShotVideoCommentEntity(Parcel in) {
        commentId = in.readString();
        userId = in.readString();
        userName = in.readString();
        avatar = in.readString();
        content = in.readString();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        // No file descriptors in the written data.
        return 0;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<ShotVideoCommentEntity> getData() {
        return data;
    }
}
