/*
 * Holds one comment as Gson reads it from JSON, plus state the list uses to show it. Several
 * accessors share one field: getCommentId and getId return id, getUserName returns nickname,
 * setDisplayName writes nickname, setTargetId writes replyId and setTargetName writes replyName.
 * Across a Parcel only the JSON fields, remark and hasReply travel, written and read in one fixed
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A comment on a post, or a reply to one (parentid names the comment replied to, 0 for none).
 * The list that shows it nests replies under their comments through replies and expanded.
 */
public class Item implements Parcelable {
    /**
     * The JSON keys differ from the field names, e.g. facejpg fills avatar and zannum fills
     * likeCount; a key missing from the JSON leaves null for strings and 0 for ints.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("userid")
    private String userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("facejpg")
    private String avatar;
    @SerializedName("content")
    private String content;
    @SerializedName("inserttime")
    private String insertTime;
    @SerializedName("parentid")
    private int parentId;
    @SerializedName("replyid")
    private String replyId;
    @SerializedName("replyname")
    private String replyName;
    @SerializedName("zannum")
    private int likeCount;
    @SerializedName("iszan")
    private int likeStatus;
    @SerializedName("can_delete")
    private int canDelete;
    @SerializedName("authortype")
    private int authorType;
    private String remark;
    private boolean hasReply;
    /**
     * transient keeps both out of Gson, and neither is parceled, so a copy rebuilt from a Parcel
     * starts collapsed with null replies.
     */
    private transient List<Item> replies;
    private transient boolean expanded;

    public String getId() {
        return id;
    }

    /** The comment's id as the notices that point at it carry it. */
    public String getCommentId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setDisplayName(String displayName) {
        this.nickname = displayName;
    }

    public String getUserName() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** When it was written, as the list shows it; insert time is in seconds. */
    public String getTime() {
        // An empty or non-numeric time is returned as stored. Digits are read as seconds and
        // multiplied by 1000 into the milliseconds DateFormat expects, then formatted in the
        // device's time zone.
        if (TextUtils.isEmpty(insertTime) || !TextUtils.isDigitsOnly(insertTime)) {
            return insertTime;
        }
        return DateFormat.format("yyyy-MM-dd HH:mm", Long.parseLong(insertTime) * 1000).toString();
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setTargetId(String targetId) {
        this.replyId = targetId;
    }

    public String getReplyToName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setTargetName(String targetName) {
        this.replyName = targetName;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getCanDelete() {
        return canDelete;
    }

    public int getAuthorType() {
        return authorType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    public List<Item> getReplies() {
        return replies;
    }

    public void setReplies(List<Item> replies) {
        this.replies = replies;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** A post hands its comments on in a Parcel (CommunityPost): the JSON fields and the remark. */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel writes, field by field and type by type; a
            // field added to one must be added at the same place in the other, or every later
            // value is read from the wrong slot.
            Item item = new Item();
            item.id = in.readString();
            item.userId = in.readString();
            item.nickname = in.readString();
            item.mobile = in.readString();
            item.avatar = in.readString();
            item.content = in.readString();
            item.insertTime = in.readString();
            item.parentId = in.readInt();
            item.replyId = in.readString();
            item.replyName = in.readString();
            item.likeCount = in.readInt();
            item.likeStatus = in.readInt();
            item.canDelete = in.readInt();
            item.authorType = in.readInt();
            item.remark = in.readString();
            // hasReply travels as an int: 1 reads as true, any other value as false.
            item.hasReply = in.readInt() == 1;
            return item;
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(userId);
        out.writeString(nickname);
        out.writeString(mobile);
        out.writeString(avatar);
        out.writeString(content);
        out.writeString(insertTime);
        out.writeInt(parentId);
        out.writeString(replyId);
        out.writeString(replyName);
        out.writeInt(likeCount);
        out.writeInt(likeStatus);
        out.writeInt(canDelete);
        out.writeInt(authorType);
        out.writeString(remark);
        // Written last and read last, matching the int that CREATOR turns back into hasReply.
        out.writeInt(hasReply ? 1 : 0);
    }
}
