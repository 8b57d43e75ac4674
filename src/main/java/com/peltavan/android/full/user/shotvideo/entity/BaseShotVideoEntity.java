/*
 * Holds one short video's data as Gson reads it from the keys in its @SerializedName annotations,
 * and can be passed through a Parcel. Most counts, the duration and the insert time arrive as
 * strings. Their getters parse them to long and fall back to 0 when the text fails the
 * StringHelper check. Image paths become absolute addresses on read, and the flag fields treat
 * only the value 1 as true. writeToParcel and the Parcel constructor must handle the fields in the
 * same order and with the same types, or unparcelling mixes up values.
 */
package com.peltavan.android.full.user.shotvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltavan.android.full.user.publics.util.PathUtil;
import unnamed.StringHelper;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseShotVideoEntity extends ResBase implements Parcelable {
    @SerializedName("id")
    private String videoId;
    @SerializedName("classid")
    private String classId;
    @SerializedName("uid")
    private String userId;
    @SerializedName("expertname")
    private String expertName;
    @SerializedName("expertjpg")
    private String expertAvatar;
    @SerializedName("title")
    private String title;
    @SerializedName("price")
    private String price;
    @SerializedName("buyprice")
    private String buyPrice;
    @SerializedName("youhuiprice")
    private String discountPrice;
    @SerializedName("videourl")
    private String videoUrl;
    @SerializedName("imgurl")
    private String imageUrl;
    @SerializedName("orderid")
    private String orderId;
    @SerializedName("status")
    private String status;
    @SerializedName("viewnum")
    private String viewCount;
    @SerializedName("zannum")
    private String likeCount;
    @SerializedName("zhuannum")
    private String forwardCount;
    @SerializedName("commentnum")
    private String commentCount;
    @SerializedName("duration")
    private String duration;
    @SerializedName("inserttime")
    private String insertTime;
    @SerializedName("classnum")
    private String classCount;
    @SerializedName("videonum")
    private String videoCount;
    // 是否关注专家(1代表关注 0代表没关注)
    @SerializedName("isguanzhu")
    private int isFollowed;
    // 是否点赞(1代表点赞 0代表没点赞)
    @SerializedName("iszan")
    private int isLiked;
    // 是否付款(1代表已付款 0代表没付款)
    @SerializedName("ispay")
    private int isPaid;
    @SerializedName("fileid")
    private String fileId;
    @SerializedName("shareurl")
    private String shareUrl;
    /**
     * Comments are parceled as a typed list and rebuilt with ShotVideoCommentEntity.CREATOR.
     */
    @SerializedName("comment")
    private List<ShotVideoCommentEntity> comments;

    /**
     * Leaves every string field null and every flag 0, so the getters return their fallbacks until
     * data is set.
     */
    public BaseShotVideoEntity() {
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Returns 0 instead of parsing when likeCount fails StringHelper.isNumeric, so non-numeric
     * text reads as zero likes. The other count getters follow the same pattern.
     */
    public long getLikeCount() {
        if (!StringHelper.isNumeric(likeCount)) {
            return 0;
        }
        return Long.parseLong(likeCount);
    }

    public long getForwardCount() {
        if (!StringHelper.isNumeric(forwardCount)) {
            return 0;
        }
        return Long.parseLong(forwardCount);
    }

    /**
     * Only exactly 1 is true; 0 or any other value reads as false, and the same holds for isPaid
     * and isLiked.
     */
    public boolean isFollowed() {
        return isFollowed == 1;
    }

    public boolean isPaid() {
        return isPaid == 1;
    }

    public boolean isLiked() {
        return isLiked == 1;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Takes the raw int flag, so callers pass 1 or 0 rather than a boolean, in the form isLiked
     * reads.
     */
    public void setLiked(int liked) {
        isLiked = liked;
    }

    public void setFollowed(int followed) {
        isFollowed = followed;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Stores the raw text, and getLikeCount parses it, so a non-numeric value later reads back as
     * 0.
     */
    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getClassId() {
        return classId;
    }

    public long getClassCount() {
        if (!StringHelper.isNumeric(classCount)) {
            return 0;
        }
        return Long.parseLong(classCount);
    }

    public long getCommentCount() {
        if (!StringHelper.isNumeric(commentCount)) {
            return 0;
        }
        return Long.parseLong(commentCount);
    }

    public String getId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        if (!StringHelper.isNumeric(duration)) {
            return 0;
        }
        return Long.parseLong(duration);
    }

    public String getExpertAvatarUrl() {
        if (!TextUtils.isEmpty(expertAvatar) && !expertAvatar.startsWith("http://") && !expertAvatar.startsWith("https://") && !expertAvatar.startsWith("file://")
                && !"null".equals(expertAvatar) && !expertAvatar.startsWith(PathUtil.getLocalRootPath())) {
            return "https://media.example/".concat(expertAvatar);
        }
        return expertAvatar;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getFileId() {
        return fileId;
    }

    public String getImageUrl() {
        // Follows the same rules as getExpertAvatarUrl, but a relative path also gets a fixed
        // suffix, so "a/b.jpg" becomes the base plus "a/b.jpg" plus that suffix. Unlike the avatar
        // getter, null or empty returns "" rather than null.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://") && !imageUrl.startsWith("file://")
                && !"null".equals(imageUrl) && !imageUrl.startsWith(PathUtil.getLocalRootPath())) {
            return "https://media.example/".concat(imageUrl).concat("@!articlethumb");
        }
        return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
    }

    public long getInsertTime() {
        // Uses isInteger rather than isNumeric and multiplies by 1000, so "1600" yields 1600000;
        // text that fails the check yields 0.
        if (!StringHelper.isInteger(insertTime)) {
            return 0;
        }
        return Long.parseLong(insertTime) * 1000;
    }

    public String getOrderId() {
        // Null or empty defaults to "0", as getPrice does for the price.
        return TextUtils.isEmpty(orderId) ? "0" : orderId;
    }

    public String getPrice() {
        return TextUtils.isEmpty(price) ? "0" : price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<BaseShotVideoEntity> CREATOR = new Creator<BaseShotVideoEntity>() {
        @Override
        public BaseShotVideoEntity createFromParcel(Parcel in) {
            return new BaseShotVideoEntity(in);
        }

        @Override
        public BaseShotVideoEntity[] newArray(int size) {
            return new BaseShotVideoEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in BaseShotVideoEntity(Parcel): strings, then the
        // three int flags, then fileId, shareUrl and the comment list. A new field must be added
        // at the same position in both places.
        dest.writeString(videoId);
        dest.writeString(classId);
        dest.writeString(userId);
        dest.writeString(expertName);
        dest.writeString(expertAvatar);
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(buyPrice);
        dest.writeString(discountPrice);
        dest.writeString(videoUrl);
        dest.writeString(imageUrl);
        dest.writeString(orderId);
        dest.writeString(status);
        dest.writeString(viewCount);
        dest.writeString(likeCount);
        dest.writeString(forwardCount);
        dest.writeString(commentCount);
        dest.writeString(duration);
        dest.writeString(insertTime);
        dest.writeString(classCount);
        dest.writeString(videoCount);
        dest.writeInt(isFollowed);
        dest.writeInt(isLiked);
        dest.writeInt(isPaid);
        dest.writeString(fileId);
        dest.writeString(shareUrl);
        dest.writeTypedList(comments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getVideoCount() {
        if (!StringHelper.isNumeric(videoCount)) {
            return 0;
        }
        return Long.parseLong(videoCount);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getViewCount() {
        if (!StringHelper.isNumeric(viewCount)) {
            return 0;
        }
        return Long.parseLong(viewCount);
    }

    /**
     * Used by CREATOR and subclasses. Each read consumes the next value, so a skipped or reordered
     * line shifts every later field.
     */
    protected BaseShotVideoEntity(Parcel in) {
        videoId = in.readString();
        classId = in.readString();
        userId = in.readString();
        expertName = in.readString();
        expertAvatar = in.readString();
        title = in.readString();
        price = in.readString();
        buyPrice = in.readString();
        discountPrice = in.readString();
        videoUrl = in.readString();
        imageUrl = in.readString();
        orderId = in.readString();
        status = in.readString();
        viewCount = in.readString();
        likeCount = in.readString();
        forwardCount = in.readString();
        commentCount = in.readString();
        duration = in.readString();
        insertTime = in.readString();
        classCount = in.readString();
        videoCount = in.readString();
        isFollowed = in.readInt();
        isLiked = in.readInt();
        isPaid = in.readInt();
        fileId = in.readString();
        shareUrl = in.readString();
        comments = in.createTypedArrayList(ShotVideoCommentEntity.CREATOR);
    }
}
