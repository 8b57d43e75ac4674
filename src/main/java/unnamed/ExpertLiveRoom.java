/*
 * Live-room data for one expert, read from JSON through Gson field names and passed between
 * components as a Parcelable. It holds room and expert identity, the ids of the previous and next
 * rooms, a share link and title, int flags exposed as booleans, tags, two ExpertInfo lists and a
 * level. writeToParcel and the Parcel constructor must keep the same field order.
 */
package unnamed;

import com.peltavan.android.full.user.consultation.entity.ExpertTagEntity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExpertLiveRoom extends ApiResponse2 implements Parcelable {

    @SerializedName(value = "roomid")
    private String roomid;
    @SerializedName(value = "expertid")
    private String expertid;
    @SerializedName(value = "expertname")
    private String expertname;
    @SerializedName(value = "expertjpg")
    private String expertjpg;
    @SerializedName(value = "shareurl")
    private String shareurl;
    @SerializedName(value = "preroomid")
    private String preroomid;
    @SerializedName(value = "nexroomid")
    private String nexroomid;
    @SerializedName(value = "title")
    private String liveTheme;
    @SerializedName(value = "iswhether")
    private int isWhether;
    /**
     * Written by setFollowState and read by isFollowed, which treats only 1 as followed, so 0, 2
     * or -1 all count as not followed.
     */
    @SerializedName(value = "")
    private int isGuanZhu;
    @SerializedName(value = "tags")
    private List<ExpertTagEntity> tags;
    @SerializedName(value = "lineuser")
    private List<ExpertInfo> lineuser;
    @SerializedName(value = "userlist")
    private List<ExpertInfo> userlist;
    @SerializedName(value = "level")
    private int level;

    public ExpertLiveRoom() {
    }

    /**
     * Only the room id is set; every other field stays null or 0 until it is filled.
     */
    public ExpertLiveRoom(String roomId) {
        roomid = roomId;
    }

    public String getRoomId() {
        return roomid;
    }

    public String getExpertId() {
        return expertid;
    }

    public void setExpertId(String expertid) {
        this.expertid = expertid;
    }

    public String getExpertName() {
        return expertname;
    }

    /**
     * The stored image value is not returned raw: each call passes it through the app router's URL
     * resolver.
     */
    public String getExpertJpgUrl() {
        return AppRouter.getInstance().resolveUrl(expertjpg);
    }

    public String getShareUrl() {
        return shareurl;
    }

    public String getPreRoomId() {
        return preroomid;
    }

    public String getNextRoomId() {
        return nexroomid;
    }

    public String getLiveTheme() {
        return liveTheme;
    }

    public void setFollowState(int state) {
        isGuanZhu = state;
    }

    public boolean isFollowed() {
        return isGuanZhu == 1;
    }

    /**
     * As with the follow flag, only the value 1 counts as true.
     */
    public boolean isWhether() {
        return isWhether == 1;
    }

    public List<ExpertTagEntity> getTags() {
        return tags;
    }

    public List<ExpertInfo> getLineUser() {
        return lineuser;
    }

    public List<ExpertInfo> getUserList() {
        return userlist;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes must match the Parcel constructor exactly; adding or moving a
     * field on only one side shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomid);
        dest.writeString(expertid);
        dest.writeString(expertname);
        dest.writeString(expertjpg);
        dest.writeString(shareurl);
        dest.writeString(preroomid);
        dest.writeString(nexroomid);
        dest.writeString(liveTheme);
        dest.writeInt(isWhether);
        dest.writeInt(isGuanZhu);
        // The tag entities are not Parcelable: the list goes as its JSON.
        dest.writeString(new Gson().toJson(tags));
        // Both lists are written as typed lists, so ExpertInfo must be Parcelable; they are
        // rebuilt with ExpertInfo.CREATOR.
        dest.writeTypedList(lineuser);
        dest.writeTypedList(userlist);
        dest.writeInt(level);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them, and restores the int flags raw
     * rather than as booleans.
     */
    public ExpertLiveRoom(Parcel in) {
        roomid = in.readString();
        expertid = in.readString();
        expertname = in.readString();
        expertjpg = in.readString();
        shareurl = in.readString();
        preroomid = in.readString();
        nexroomid = in.readString();
        liveTheme = in.readString();
        isWhether = in.readInt();
        isGuanZhu = in.readInt();
        // A null tag list was written as the JSON text null, and Gson reads that back as null, so
        // null survives the round trip.
        tags = new Gson().fromJson(in.readString(), new TypeToken<List<ExpertTagEntity>>() {}.getType());
        lineuser = in.createTypedArrayList(ExpertInfo.CREATOR);
        userlist = in.createTypedArrayList(ExpertInfo.CREATOR);
        level = in.readInt();
    }

    /**
     * The platform uses this creator to rebuild rooms from a Parcel; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<ExpertLiveRoom> CREATOR = new Creator<ExpertLiveRoom>() {
        @Override
        public ExpertLiveRoom createFromParcel(Parcel in) {
            return new ExpertLiveRoom(in);
        }

        @Override
        public ExpertLiveRoom[] newArray(int size) {
            return new ExpertLiveRoom[size];
        }
    };
}
