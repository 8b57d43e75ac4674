/*
 * Holds one live room as Gson parses it from the server's lowercase keys, and carries it between
 * Android components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them: eight strings, then two ints, then the two user lists. The avatar
 * getter turns a bare relative path into a full CDN address. The int flags are exposed as booleans
 * that are true only for 1.
 */
package com.peltavan.android.full.user.live.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltavan.android.full.user.consultation.entity.ExpertTagEntity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description : 直播房间公共实体类
 **/
public class BaseLiveRoomEntity extends ResBase implements Parcelable {

    @SerializedName("roomid")
    private String roomId;

    @SerializedName("expertid")
    private String expertId;

    @SerializedName("expertname")
    private String expertName;

    @SerializedName("expertjpg")
    private String expertJpg;

    @SerializedName("shareurl")
    private String shareUrl;

    @SerializedName("preroomid")
    private String preRoomId;

    @SerializedName("nexroomid")
    private String nextRoomId;

    @SerializedName("title")
    private String title;

    /**
     * Arrives as an int; isWhether() treats only 1 as true, so 0, 2 or -1 all read as false.
     */
    @SerializedName("iswhether")
    private int isWhether;

    @SerializedName("lineuser")
    private List<BaseExpertFriendEntity> lineUsers;

    @SerializedName("userlist")
    private List<BaseExpertFriendEntity> userList;

    /**
     * Gson fills this list, but it is neither written to nor read from the parcel, so an instance
     * rebuilt from a Parcel has null tags.
     */
    @SerializedName("tags")
    private List<ExpertTagEntity> tags;

    @SerializedName("isguanzhu")
    private int isGuanzhu;

    /**
     * Any field added here must be read at the same position it is written in writeToParcel.
     * Otherwise every later field is read from the wrong bytes.
     */
    protected BaseLiveRoomEntity(Parcel in) {
        roomId = in.readString();
        expertId = in.readString();
        expertName = in.readString();
        expertJpg = in.readString();
        shareUrl = in.readString();
        preRoomId = in.readString();
        nextRoomId = in.readString();
        title = in.readString();
        isWhether = in.readInt();
        isGuanzhu = in.readInt();
        // When writeTypedList wrote a null list, createTypedArrayList gives back null, so a null
        // user list stays null across the parcel.
        lineUsers = in.createTypedArrayList(BaseExpertFriendEntity.CREATOR);
        userList = in.createTypedArrayList(BaseExpertFriendEntity.CREATOR);
    }

    public static final Creator<BaseLiveRoomEntity> CREATOR = new Creator<BaseLiveRoomEntity>() {
        @Override
        public BaseLiveRoomEntity createFromParcel(Parcel source) {
            return new BaseLiveRoomEntity(source);
        }

        @Override
        public BaseLiveRoomEntity[] newArray(int size) {
            return new BaseLiveRoomEntity[size];
        }
    };

    public BaseLiveRoomEntity() {
    }

    /**
     * Sets only the room id; every other field stays null or 0.
     */
    public BaseLiveRoomEntity(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(expertId);
        dest.writeString(expertName);
        dest.writeString(expertJpg);
        dest.writeString(shareUrl);
        dest.writeString(preRoomId);
        dest.writeString(nextRoomId);
        dest.writeString(title);
        dest.writeInt(isWhether);
        dest.writeInt(isGuanzhu);
        dest.writeTypedList(lineUsers);
        dest.writeTypedList(userList);
    }

    public String getExpertId() {
        return expertId;
    }

    public String getExpertJpg() {
        // Returns the value unchanged when it is empty, already an http, https or file URL, the
        // literal text null, or a path under the local image directory. Otherwise the fixed CDN
        // base is put in front, so images/a.jpg becomes that base followed by images/a.jpg.
        if(!TextUtils.isEmpty(expertJpg) && !expertJpg.startsWith("http://") && !expertJpg.startsWith("https://") && !expertJpg.startsWith("file://") && !"null".equals(expertJpg) && !expertJpg.startsWith(PathUtil.getImageDirPath())) {
            return "https://cdn.example/".concat(expertJpg);
        }
        return expertJpg;
    }

    public String getExpertName() {
        return expertName;
    }

    public List<BaseExpertFriendEntity> getLineUsers() {
        return lineUsers;
    }

    public String getTitle() {
        return title;
    }

    public String getNextRoomId() {
        return nextRoomId;
    }

    public String getPreRoomId() {
        return preRoomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<ExpertTagEntity> getTags() {
        return tags;
    }

    public List<BaseExpertFriendEntity> getUserList() {
        return userList;
    }

    public boolean isWhether() {
        return isWhether == 1;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public boolean isGuanzhu() {
        return isGuanzhu == 1;
    }

    /**
     * Takes the raw int; isGuanzhu() reports true only after 1 has been set.
     */
    public void setGuanzhu(int guanzhu) {
        isGuanzhu = guanzhu;
    }

}
