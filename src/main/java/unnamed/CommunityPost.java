/*
 * Holds one community feed post decoded from server JSON, where alternate keys let differently
 * shaped responses fill the same fields. Getters turn numeric strings into longs or floats with 0
 * as the fallback, pass image paths through AppRouter.resolveUrl, and treat int flags as true only
 * when they equal 1. A few setters let screens update like, follow, reply and forward state in
 * place. The post travels between Android components as a Parcelable, and the Parcel constructor
 * must read fields in exactly the order writeToParcel writes them.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ApiResponse2 supplies the response base, MultiItemEntity lets a multi-type list adapter pick a
 * row layout from getItemType, and Parcelable lets the post be put into an Intent or Bundle.
 */
public class CommunityPost extends ApiResponse2 implements MultiItemEntity, Parcelable {
    /**
     * These constants are the content type values that getItemType can report, so an adapter can
     * register one row layout per value.
     */
    public static final int TYPE_QUESTION = 5;
    public static final int TYPE_QUESTION_SIMPLE = 6;
    public static final int TYPE_GOOD_COMMENT = 4;
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_SHOT_VIDEO = 3;
    public static final int TYPE_WEI_BO = 2;

    /**
     * Android looks up this static CREATOR to rebuild posts; createFromParcel hands off to the
     * Parcel constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<CommunityPost> CREATOR = new Parcelable.Creator<CommunityPost>() {
        @Override
        public CommunityPost createFromParcel(Parcel parcel) {
            return new CommunityPost(parcel);
        }

        @Override
        public CommunityPost[] newArray(int size) {
            return new CommunityPost[size];
        }
    };

    @SerializedName("addtime")
    private String addtime;
    @SerializedName("answercount")
    private int answercount;
    @SerializedName("attribute")
    private String attribute;
    @SerializedName("authortype")
    private int authortype;
    @SerializedName("bbcount")
    private int bbcount;
    @SerializedName("casetype")
    private int casetype;
    @SerializedName("classid")
    private String classid;
    @SerializedName("commentnum")
    private String commentnum;
    @SerializedName("content")
    private String content;
    @SerializedName("contenttype")
    private int contenttype;
    @SerializedName("description")
    private String description;
    @SerializedName("duration")
    private String duration;
    /**
     * Gson fills id from either "id" or "qid", so question responses and other post responses land
     * in the same field.
     */
    @SerializedName(alternate = {"qid"}, value = "id")
    private String id;
    @SerializedName(alternate = {"inputtime"}, value = "inserttime")
    private String inserttime;
    @SerializedName("ishold")
    private int ishold;
    @SerializedName("isguanzhu")
    private int isguanzhu;
    @SerializedName("isprice")
    private int isprice;
    @SerializedName("ispay")
    private int ispay;
    @SerializedName("isweijin")
    private int isweijin;
    @SerializedName("istop")
    private int istop;
    @SerializedName("iszan")
    private int iszan;
    @SerializedName("money")
    private String money;
    @SerializedName("newuser")
    private int newuser;
    @SerializedName("orderid")
    private String orderid;
    @SerializedName("price")
    private String price;
    /**
     * Like count, kept as a long; setPraiseCount overwrites it so the UI can change the count
     * locally after a like.
     */
    @SerializedName("praisecout")
    private long praisecout;
    @SerializedName("replycount")
    private long replycount;
    @SerializedName("readcount")
    private int readcount;
    @SerializedName("score")
    private String score;
    @SerializedName("sharedescription")
    private String shareDescription;
    @SerializedName("sharetitle")
    private String shareTitle;
    @SerializedName("shareurl")
    private String shareurl;
    @SerializedName("showname")
    private int showname;
    @SerializedName("showtype")
    private int showtype;
    /**
     * Filled from "userid" or "authorid", so getUserId returns the author whichever key the
     * response uses.
     */
    @SerializedName(alternate = {"authorid"}, value = "userid")
    private String userId;
    @SerializedName("vip")
    private int vip;
    /**
     * Not part of the parcel format, so a post rebuilt from a Parcel has this list null until
     * setPraiseCountList is called.
     */
    @SerializedName("praisecountlist")
    private List<UserInfo> praisecountlist;
    @SerializedName("replaylist")
    private List<Item> replaylist;
    @SerializedName("img1")
    private List<String> img1;
    @SerializedName(alternate = {"uid"}, value = "expertid")
    private String expertId;
    @SerializedName("expertname")
    private String expertName;
    @SerializedName(alternate = {"authorname"}, value = "username")
    private String userName;
    @SerializedName(alternate = {"authorfacejpg"}, value = "faceJPG")
    private String userJpg;
    @SerializedName("expertjpg")
    private String expertJpg;
    @SerializedName("zfid")
    private String zfid;
    @SerializedName("zfmsg")
    private String zfmsg;
    @SerializedName("zfuserid")
    private String zfuserid;
    @SerializedName("zffacejpg")
    private String zfuserfacejpg;
    @SerializedName("videonum")
    private String videonum;
    @SerializedName("zftype")
    private int zftype;
    @SerializedName(alternate = {"viewnums"}, value = "viewnum")
    private String viewnum;
    @SerializedName("videourl")
    private String videourl;
    @SerializedName(alternate = {"imgurl"}, value = "thumb")
    private String thumb;
    @SerializedName("title")
    private String title;
    @SerializedName("zhuannum")
    private String zhuannum;
    /**
     * Arrives as text, from "zannum" or "good"; getZanCount converts it to a number.
     */
    @SerializedName(alternate = {"good"}, value = "zannum")
    private String zannum;
    /**
     * No annotation, so Gson matches it by the field name "img"; setImg can also assign it
     * directly, and it is parceled.
     */
    private String img;
    private boolean isSeeAllComment;
    /**
     * Defaults to 2, which stays in place when the JSON lacks "sex" because Gson builds the object
     * through the no-arg constructor; the Parcel constructor overwrites it.
     */
    @SerializedName("sex")
    private int sex = 2;
    @SerializedName("status")
    private String status;
    @SerializedName(alternate = {"userfacejpg"}, value = "facejpg")
    private String facejpg;

    /**
     * Reads every value back in the same sequence and with the same types that writeToParcel uses;
     * adding, dropping or moving a field on one side only shifts every later read and corrupts the
     * rebuilt post.
     */
    public CommunityPost(Parcel parcel) {
        this.contenttype = parcel.readInt();
        this.id = parcel.readString();
        this.userId = parcel.readString();
        this.userName = parcel.readString();
        this.userJpg = parcel.readString();
        this.expertId = parcel.readString();
        this.expertName = parcel.readString();
        this.expertJpg = parcel.readString();
        this.inserttime = parcel.readString();
        this.title = parcel.readString();
        this.zannum = parcel.readString();
        this.viewnum = parcel.readString();
        this.thumb = parcel.readString();
        this.content = parcel.readString();
        this.addtime = parcel.readString();
        this.money = parcel.readString();
        this.score = parcel.readString();
        this.description = parcel.readString();
        this.attribute = parcel.readString();
        this.casetype = parcel.readInt();
        this.istop = parcel.readInt();
        this.praisecout = parcel.readLong();
        this.replycount = parcel.readLong();
        // These list readers return null when a null list was written, so img1 and replaylist can
        // be null after unparceling.
        this.img1 = parcel.createStringArrayList();
        this.authortype = parcel.readInt();
        this.vip = parcel.readInt();
        this.isguanzhu = parcel.readInt();
        this.replaylist = parcel.createTypedArrayList(Item.CREATOR);
        this.iszan = parcel.readInt();
        this.zfid = parcel.readString();
        this.zfmsg = parcel.readString();
        this.zfuserid = parcel.readString();
        this.zfuserfacejpg = parcel.readString();
        this.zftype = parcel.readInt();
        this.showtype = parcel.readInt();
        this.shareurl = parcel.readString();
        this.shareTitle = parcel.readString();
        this.shareDescription = parcel.readString();
        this.img = parcel.readString();
        // The boolean travels as one byte, and any nonzero byte reads as true, matching the 1 or 0
        // written in writeToParcel.
        this.isSeeAllComment = parcel.readByte() != 0;
        this.classid = parcel.readString();
        this.isprice = parcel.readInt();
        this.videourl = parcel.readString();
        this.orderid = parcel.readString();
        this.status = parcel.readString();
        this.zhuannum = parcel.readString();
        this.commentnum = parcel.readString();
        this.duration = parcel.readString();
        this.ispay = parcel.readInt();
        this.videonum = parcel.readString();
        this.price = parcel.readString();
        this.showname = parcel.readInt();
        this.ishold = parcel.readInt();
        this.sex = parcel.readInt();
        this.facejpg = parcel.readString();
        this.answercount = parcel.readInt();
        this.readcount = parcel.readInt();
        this.bbcount = parcel.readInt();
        this.newuser = parcel.readInt();
        this.isweijin = parcel.readInt();
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either yields the string "0"; any other text,
     * numeric or not, is returned unchanged.
     */
    public final String getMoneyOrZero() {
        if (TextUtils.isEmpty(this.money)) {
            return "0";
        }
        return this.money;
    }

    public final List<UserInfo> getPraiseCountList() {
        return this.praisecountlist;
    }

    public final long getPraiseCount() {
        return this.praisecout;
    }

    public final String getPrice() {
        return this.price;
    }

    public final int getReadCount() {
        return this.readcount;
    }

    public final List<Item> getReplayList() {
        return this.replaylist;
    }

    public final long getReplyCount() {
        return this.replycount;
    }

    public final String getScore() {
        return this.score;
    }

    public final int getSex() {
        return this.sex;
    }

    public final String getShareDescription() {
        return this.shareDescription;
    }

    public final String getShareTitle() {
        return this.shareTitle;
    }

    public final String getShareUrl() {
        return this.shareurl;
    }

    public final int getShowType() {
        return this.showtype;
    }

    public final String getThumbUrl() {
        // getClass() on the instance throws NullPointerException if getInstance returned null,
        // before the static resolveUrl turns the raw thumb path into the URL returned; the other
        // URL getters follow the same steps.
        AppRouter instance = AppRouter.getInstance();
        instance.getClass();
        return AppRouter.resolveUrl(this.thumb);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserJpgUrl() {
        AppRouter instance = AppRouter.getInstance();
        instance.getClass();
        return AppRouter.resolveUrl(this.userJpg);
    }

    public final String getUserName() {
        return this.userName;
    }

    public final long getViewCount() {
        // The count is parsed only when StringHelper.isDigitsOnly accepts viewnum; otherwise it is
        // 0. For example, an accepted "1200" becomes 1200L.
        if (!StringHelper.isDigitsOnly(this.viewnum)) {
            return 0L;
        }
        return Long.parseLong(this.viewnum);
    }

    public final int getVip() {
        return this.vip;
    }

    public final long getZanCount() {
        if (!StringHelper.isDigitsOnly(this.zannum)) {
            return 0L;
        }
        return Long.parseLong(this.zannum);
    }

    public final int getContentType() {
        return this.contenttype;
    }

    /** The feed's row type is the post's content type. */
    @Override
    public final int getItemType() {
        return this.contenttype;
    }

    public final String getZfId() {
        return this.zfid;
    }

    public final String getZfMsg() {
        return this.zfmsg;
    }

    public final String getAddTime() {
        return this.addtime;
    }

    public final int getZfType() {
        return this.zftype;
    }

    public final int getAnswerCount() {
        return this.answercount;
    }

    public final String getZfUserFaceUrl() {
        AppRouter instance = AppRouter.getInstance();
        instance.getClass();
        return AppRouter.resolveUrl(this.zfuserfacejpg);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final int getAuthorType() {
        return this.authortype;
    }

    public final String getZfUserId() {
        return this.zfuserid;
    }

    public final int getBbCount() {
        return this.bbcount;
    }

    /**
     * This and the other is* flag getters treat only the int 1 as true; 0, 2 or any other value
     * gives false.
     */
    public final boolean isHold() {
        return this.ishold == 1;
    }

    public final String getContent() {
        return this.content;
    }

    public final boolean isNewUser() {
        return this.newuser == 1;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean isPay() {
        return this.ispay == 1;
    }

    /**
     * Same rule as the view count: text that StringHelper.isDigitsOnly rejects gives 0, and
     * accepted text is parsed as a long with no unit conversion.
     */
    public final long getDuration() {
        if (!StringHelper.isDigitsOnly(this.duration)) {
            return 0L;
        }
        return Long.parseLong(this.duration);
    }

    public final boolean isSeeAllComment() {
        return this.isSeeAllComment;
    }

    public final String getExpertId() {
        return this.expertId;
    }

    public final boolean isShowName() {
        return this.showname == 1;
    }

    /**
     * Sets the content type, and with it the row type getItemType reports, to 2.
     */
    public final void setTypeToVideo() {
        this.contenttype = 2;
    }

    public final String getExpertJpgUrl() {
        AppRouter instance = AppRouter.getInstance();
        instance.getClass();
        return AppRouter.resolveUrl(this.expertJpg);
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final String getExpertName() {
        return this.expertName;
    }

    public final void setIsGuanzhu(int isGuanzhu) {
        this.isguanzhu = isGuanzhu;
    }

    public final String getFaceJpgUrl() {
        AppRouter instance = AppRouter.getInstance();
        instance.getClass();
        return AppRouter.resolveUrl(this.facejpg);
    }

    /**
     * Stores the raw int, which getIsZan returns unchanged; no flag check is applied here.
     */
    public final void setIsZan(int isZan) {
        this.iszan = isZan;
    }

    public final String getId() {
        return this.id;
    }

    public final void setPraiseCountList(List<UserInfo> list) {
        this.praisecountlist = list;
    }

    public final void setPraiseCount(long praiseCount) {
        this.praisecout = praiseCount;
    }

    public final String getImg() {
        return this.img;
    }

    public final void setReplayList(List<Item> list) {
        this.replaylist = list;
    }

    public final List<String> getImg1() {
        return this.img1;
    }

    public final void setReplyCount(long replyCount) {
        this.replycount = replyCount;
    }

    public final String getInsertTime() {
        return this.inserttime;
    }

    /**
     * One-way switch: nothing in this class sets it back to false, and it is kept across
     * parceling.
     */
    public final void markSeeAllComment() {
        this.isSeeAllComment = true;
    }

    public final void setZfId(String zfId) {
        this.zfid = zfId;
    }

    public final void setZfMsg(String zfMsg) {
        this.zfmsg = zfMsg;
    }

    public final int getIsGuanzhu() {
        return this.isguanzhu;
    }

    /**
     * Sets the forward type to 1.
     */
    public final void setZfTypeDefault() {
        this.zftype = 1;
    }

    public final int getIsWeijin() {
        return this.isweijin;
    }

    public final void setZfUserId(String zfUserId) {
        this.zfuserid = zfUserId;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.contenttype);
        parcel.writeString(this.id);
        parcel.writeString(this.userId);
        parcel.writeString(this.userName);
        parcel.writeString(this.userJpg);
        parcel.writeString(this.expertId);
        parcel.writeString(this.expertName);
        parcel.writeString(this.expertJpg);
        parcel.writeString(this.inserttime);
        parcel.writeString(this.title);
        parcel.writeString(this.zannum);
        parcel.writeString(this.viewnum);
        parcel.writeString(this.thumb);
        parcel.writeString(this.content);
        parcel.writeString(this.addtime);
        parcel.writeString(this.money);
        parcel.writeString(this.score);
        parcel.writeString(this.description);
        parcel.writeString(this.attribute);
        parcel.writeInt(this.casetype);
        parcel.writeInt(this.istop);
        parcel.writeLong(this.praisecout);
        parcel.writeLong(this.replycount);
        // A null img1 is written so that createStringArrayList returns null for it on the reading
        // side.
        parcel.writeStringList(this.img1);
        parcel.writeInt(this.authortype);
        parcel.writeInt(this.vip);
        parcel.writeInt(this.isguanzhu);
        parcel.writeTypedList(this.replaylist);
        parcel.writeInt(this.iszan);
        parcel.writeString(this.zfid);
        parcel.writeString(this.zfmsg);
        parcel.writeString(this.zfuserid);
        parcel.writeString(this.zfuserfacejpg);
        parcel.writeInt(this.zftype);
        parcel.writeInt(this.showtype);
        parcel.writeString(this.shareurl);
        parcel.writeString(this.shareTitle);
        parcel.writeString(this.shareDescription);
        parcel.writeString(this.img);
        // Writes the boolean as byte 1 or 0, because the constructor reads it with readByte.
        parcel.writeByte(this.isSeeAllComment ? (byte) 1 : (byte) 0);
        parcel.writeString(this.classid);
        parcel.writeInt(this.isprice);
        parcel.writeString(this.videourl);
        parcel.writeString(this.orderid);
        parcel.writeString(this.status);
        parcel.writeString(this.zhuannum);
        parcel.writeString(this.commentnum);
        parcel.writeString(this.duration);
        parcel.writeInt(this.ispay);
        parcel.writeString(this.videonum);
        parcel.writeString(this.price);
        parcel.writeInt(this.showname);
        parcel.writeInt(this.ishold);
        parcel.writeInt(this.sex);
        parcel.writeString(this.facejpg);
        parcel.writeInt(this.answercount);
        parcel.writeInt(this.readcount);
        parcel.writeInt(this.bbcount);
        parcel.writeInt(this.newuser);
        parcel.writeInt(this.isweijin);
    }

    public final int getIsZan() {
        return this.iszan;
    }

    /**
     * Returns 0 for null or empty money, and also when neither StringHelper.isNumeric nor
     * isDigitsOnly accepts the text; otherwise Float.parseFloat parses it, so an accepted "12.5"
     * gives 12.5f.
     */
    public final float getMoneyFloat() {
        if (TextUtils.isEmpty(this.money)) {
            return 0.0f;
        }
        if (StringHelper.isNumeric(this.money) || StringHelper.isDigitsOnly(this.money)) {
            return Float.parseFloat(this.money);
        }
        return 0.0f;
    }

    /**
     * Used when a post is built without a Parcel, as Gson does; fields keep their initial values,
     * such as sex 2, until they are filled.
     */
    public CommunityPost() {
    }
}
