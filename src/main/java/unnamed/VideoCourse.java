/*
 * Model of a video course record, filled by Gson from the JSON keys named in the SerializedName
 * annotations and passed between Android components as a Parcelable. Most values arrive as
 * strings. The count getters turn digit strings into longs with 0 as the fallback, the int flags
 * read as true only when they equal 1, and getImageUrl rewrites image paths into full thumbnail
 * URLs. The Parcel constructor and writeToParcel must handle the same fields in the same order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class VideoCourse extends ApiResponse2 implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("classid")
    private String classid;
    @SerializedName("uid")
    private String uid;
    @SerializedName("expertname")
    private String expertname;
    @SerializedName("expertjpg")
    private String expertjpg;
    @SerializedName("title")
    private String title;
    @SerializedName("price")
    private String price;
    @SerializedName("buyprice")
    private String buyprice;
    @SerializedName("youhuiprice")
    private String youhuiprice;
    @SerializedName("videourl")
    private String videourl;
    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("orderid")
    private String orderid;
    @SerializedName("status")
    private String status;
    @SerializedName("viewnum")
    private String viewnum;
    @SerializedName("zannum")
    private String zannum;
    @SerializedName("zhuannum")
    private String zhuannum;
    @SerializedName("commentnum")
    private String commentnum;
    @SerializedName("duration")
    private String duration;
    @SerializedName("inserttime")
    private String inserttime;
    @SerializedName("classnum")
    private String classnum;
    @SerializedName("videonum")
    private String videonum;
    /**
     * Stored as an int; isGuanzhu treats only the value 1 as true, so 0, 2 or -1 all read as
     * false.
     */
    @SerializedName("isguanzhu")
    private int isguanzhu;
    /**
     * Mapped from the JSON key iszan. The field shares its name with the isZan() getter, which
     * Java allows because fields and methods live in separate namespaces.
     */
    @SerializedName("iszan")
    private int isZan;
    @SerializedName("ispay")
    private int ispay;
    @SerializedName("fileid")
    private String fileid;
    @SerializedName("shareurl")
    private String shareurl;
    /**
     * Nested comment records, parceled through CommentData.CREATOR.
     */
    @SerializedName("comment")
    private List<CommentData> comment;
    @SerializedName("istop")
    private int istop;
    @SerializedName("isusertop")
    private int isusertop;

    /**
     * Gson can use a no-argument constructor when deserializing; fields missing from the JSON keep
     * their defaults of null or 0.
     */
    public VideoCourse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or moving a field in one method without the other shifts every
     * later value.
     */
    public VideoCourse(Parcel in) {
        id = in.readString();
        classid = in.readString();
        uid = in.readString();
        expertname = in.readString();
        expertjpg = in.readString();
        title = in.readString();
        price = in.readString();
        buyprice = in.readString();
        youhuiprice = in.readString();
        videourl = in.readString();
        imgurl = in.readString();
        orderid = in.readString();
        status = in.readString();
        viewnum = in.readString();
        zannum = in.readString();
        zhuannum = in.readString();
        commentnum = in.readString();
        duration = in.readString();
        inserttime = in.readString();
        classnum = in.readString();
        videonum = in.readString();
        isguanzhu = in.readInt();
        isZan = in.readInt();
        ispay = in.readInt();
        fileid = in.readString();
        shareurl = in.readString();
        comment = in.createTypedArrayList(CommentData.CREATOR);
        istop = in.readInt();
        isusertop = in.readInt();
    }

    /**
     * Required by the Parcelable contract: Android uses this static CREATOR to rebuild instances
     * and to allocate typed arrays of them.
     */
    public static final Creator<VideoCourse> CREATOR = new Creator<VideoCourse>() {
        @Override
        public VideoCourse createFromParcel(Parcel in) {
            return new VideoCourse(in);
        }

        @Override
        public VideoCourse[] newArray(int size) {
            return new VideoCourse[size];
        }
    };

    public final long getViewCount() {
        // Returns 0 when StringHelper.isDigitsOnly rejects viewnum. If the check passes text that
        // parseLong cannot read, such as a number past Long.MAX_VALUE, a NumberFormatException
        // reaches the caller.
        return !StringHelper.isDigitsOnly(viewnum) ? 0 : Long.parseLong(viewnum);
    }

    public final String getYouhuiPrice() {
        return youhuiprice;
    }

    public final long getZanCount() {
        return !StringHelper.isDigitsOnly(zannum) ? 0 : Long.parseLong(zannum);
    }

    public final long getZhuanCount() {
        return !StringHelper.isDigitsOnly(zhuannum) ? 0 : Long.parseLong(zhuannum);
    }

    public final boolean isGuanzhu() {
        return isguanzhu == 1;
    }

    public final boolean isPay() {
        return ispay == 1;
    }

    public final boolean isUserTop() {
        return isusertop == 1;
    }

    public final boolean isZan() {
        return isZan == 1;
    }

    public final void setClassid(String classid) {
        this.classid = classid;
    }

    public final void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setExpertname(String expertname) {
        this.expertname = expertname;
    }

    public final void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public final void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public final void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    /**
     * Accepts any int; isGuanzhu later reads only 1 as true.
     */
    public final void setIsGuanzhu(int is) {
        isguanzhu = is;
    }

    public final void setIsUserTop(int isUserTop) {
        isusertop = isUserTop;
    }

    public final void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    /**
     * status has no general setter, and this one always stores the string "-1".
     */
    public final void setStatusInvalid() {
        status = "-1";
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public final void setZannum(String zannum) {
        this.zannum = zannum;
    }

    public final String getBuyprice() {
        return buyprice;
    }

    public final String getClassid() {
        return classid;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public final long getClassnum() {
        // Uses the same check and 0 fallback as getViewCount, as do getCommentnum, getDuration and
        // getVideonum.
        return !StringHelper.isDigitsOnly(classnum) ? 0 : Long.parseLong(classnum);
    }

    public final long getCommentnum() {
        return !StringHelper.isDigitsOnly(commentnum) ? 0 : Long.parseLong(commentnum);
    }

    public final long getDuration() {
        return !StringHelper.isDigitsOnly(duration) ? 0 : Long.parseLong(duration);
    }

    public final String getExpertAvatarUrl() {
        // Passes expertjpg through the AppRouter singleton's resolveUrl on each call; the resolved
        // value is not stored back.
        return AppRouter.getInstance().resolveUrl(expertjpg);
    }

    public final String getExpertname() {
        return expertname;
    }

    public final String getFileid() {
        return fileid;
    }

    public final String getId() {
        return id;
    }

    public final String getImageUrl() {
        // Relative paths go to the image host; absolute ones get the thumbnail style unless they carry one.
        if (!TextUtils.isEmpty(imgurl) && !imgurl.startsWith("http://") && !imgurl.startsWith("https://") && !imgurl.startsWith("file://") && !"null".equals(imgurl) && !imgurl.startsWith(UrlConfig.getBaseUrl())) {
            return "https://images.example/" + imgurl + "@!articlethumb";
        } else if (TextUtils.isEmpty(imgurl)) {
            return "";
        } else if (imgurl.startsWith("http://") || imgurl.startsWith("https://")) {
            if (!imgurl.contains("@!")) {
                return imgurl + "@!articlethumb";
            }
        }
        return imgurl;
    }

    public final long getInsertTimeMillis() {
        // Treated as seconds and scaled to milliseconds, so "1500" gives 1,500,000. This getter
        // checks with isNumeric instead of isDigitsOnly and falls back to 0 when that check fails.
        return !StringHelper.isNumeric(inserttime) ? 0 : Long.parseLong(inserttime) * 1000;
    }

    public final String getOrderid() {
        // A null or empty orderid reads as "0", so callers never get null here; getPrice below
        // does the same for price.
        return TextUtils.isEmpty(orderid) ? "0" : orderid;
    }

    public final String getPrice() {
        return TextUtils.isEmpty(price) ? "0" : price;
    }

    public final String getShareurl() {
        return shareurl;
    }

    public final String getStatus() {
        return status;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUid() {
        return uid;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads; keep the two aligned when adding a
        // field.
        dest.writeString(id);
        dest.writeString(classid);
        dest.writeString(uid);
        dest.writeString(expertname);
        dest.writeString(expertjpg);
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(buyprice);
        dest.writeString(youhuiprice);
        dest.writeString(videourl);
        dest.writeString(imgurl);
        dest.writeString(orderid);
        dest.writeString(status);
        dest.writeString(viewnum);
        dest.writeString(zannum);
        dest.writeString(zhuannum);
        dest.writeString(commentnum);
        dest.writeString(duration);
        dest.writeString(inserttime);
        dest.writeString(classnum);
        dest.writeString(videonum);
        dest.writeInt(isguanzhu);
        dest.writeInt(isZan);
        dest.writeInt(ispay);
        dest.writeString(fileid);
        dest.writeString(shareurl);
        // Paired with createTypedArrayList(CommentData.CREATOR) in the Parcel constructor.
        dest.writeTypedList(comment);
        dest.writeInt(istop);
        dest.writeInt(isusertop);
    }

    public final long getVideonum() {
        return !StringHelper.isDigitsOnly(videonum) ? 0 : Long.parseLong(videonum);
    }

    public final String getVideourl() {
        return videourl;
    }
}
