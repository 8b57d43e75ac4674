/*
 * Holds one expert or listener profile as the server sends it. Gson fills the fields by their
 * serialized keys. The Parcel constructor and writeToParcel copy the same fields in one fixed
 * order, so a profile can be passed between Android components. Most flags arrive as ints where 1
 * means yes, and the boolean getters compare against exactly 1. A few getters substitute a default
 * for empty strings or pass image paths through AppRouter. getItemType exposes searchusertype so
 * the profile can act as a multi-type list entry.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertTagEntity;

/**
 * Gson uses the no-argument constructor, so the field initializers below run first. A key missing
 * from the JSON therefore keeps its default, for example nickname "" or type -1, instead of
 * becoming null or 0.
 */
public class Expert extends ApiResponse2 implements MultiItemEntity, Parcelable {
    /**
     * Neither type code equals -1, the initial value of the type field. A profile built without a
     * type value therefore matches neither code.
     */
    public static final int TYPE_EXPERT = 2;
    public static final int TYPE_LISTENER = 3;
    /**
     * Android calls this creator to rebuild a profile from a Parcel, and it delegates to the
     * Parcel constructor. newArray only allocates an array of the requested size whose slots are
     * all null.
     */
    public static final Parcelable.Creator<Expert> CREATOR = new Parcelable.Creator<Expert>() {
        @Override
        public final Expert createFromParcel(Parcel source) {
            return new Expert(source);
        }

        @Override
        public final Expert[] newArray(int size) {
            return new Expert[size];
        }
    };

    /**
     * replyTip, specialtyList and tags are filled only from JSON. The Parcel constructor and
     * writeToParcel skip all three, so they are null in a copy rebuilt from a Parcel.
     */
    @SerializedName("replytip")
    private String replyTip;

    @SerializedName("specialtylist")
    private List<NameNumberEntry> specialtyList;

    @SerializedName("tags")
    private List<ExpertTagEntity> tags;

    /**
     * The empty-string default means getNickname returns "" when the JSON omits the key, or when
     * the profile was built with the ID-only constructor.
     */
    @SerializedName("nickname")
    private String nickname = "";

    /**
     * Defaults to 1 when the key is absent. It is the last value written to and read from a
     * Parcel.
     */
    @SerializedName("showloc")
    private int showloc = 1;

    @SerializedName("sex")
    private int sex = 2;

    /**
     * The "0" default only covers a missing key. getRate still maps null or empty to "0", because
     * JSON or a Parcel can replace this value with either.
     */
    @SerializedName("rate")
    private String rate = "0";

    @SerializedName("maxrate")
    private String maxrate = "0";

    /**
     * -1 marks a profile whose type was never supplied.
     */
    @SerializedName("type")
    private int type = -1;

    /**
     * Gson fills this from either "expertid" or "ID". If a payload carries both, whichever is read
     * last wins.
     */
    @SerializedName(alternate = "ID", value = "expertid")
    private String expertId;

    @SerializedName("faceJPG")
    private String faceJPG;

    /**
     * "logintime" and "status" both land in this one string. Callers read it through getLoginTime
     * whichever key the payload used.
     */
    @SerializedName(alternate = "status", value = "logintime")
    private String loginTime;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("tag")
    private String tag;

    @SerializedName("title")
    private String title;

    @SerializedName("company")
    private String company;

    @SerializedName("baseprice")
    private String basePrice;

    @SerializedName("flower")
    private int flower;

    @SerializedName("fans")
    private int fans;

    @SerializedName("uptime")
    private int upTime;

    @SerializedName("age")
    private int age;

    @SerializedName("credit")
    private int credit;

    @SerializedName("specialty")
    private String specialty;

    @SerializedName("summary")
    private String summary;

    @SerializedName("loginstatus")
    private int loginStatus;

    @SerializedName("isguanzhu")
    private int isGuanZhu;

    @SerializedName("enablemsgcount")
    private int enableMsgCount;

    @SerializedName("ordernum")
    private int ordernum;

    @SerializedName("isfans")
    private int isFans;

    @SerializedName("freeanswer")
    private int freeAnswer;

    @SerializedName("servicenum")
    private int serviceNum;

    @SerializedName("avgscore")
    private String avgScore;

    @SerializedName("avgmoney")
    private String avgMoney;

    @SerializedName("longnum")
    private int longNum;

    @SerializedName("avghousemoney")
    private String avgHouseMoney;

    @SerializedName("addorder")
    private String addOrder;

    @SerializedName("xinjiabi")
    private String xinJiaBi;

    @SerializedName("geanbi")
    private String geAnBi;

    @SerializedName("articlenum")
    private int articleNum;

    @SerializedName("callhours")
    private int callHours;

    @SerializedName("loginip")
    private String loginIp;

    @SerializedName("logintype")
    private String loginType;

    @SerializedName("enable")
    private int enable;

    @SerializedName("type1")
    private String type1;

    @SerializedName("workyears")
    private int workYears;

    @SerializedName("details")
    private String details;

    @SerializedName("auth")
    private int auth;

    @SerializedName("remark")
    private String remark;

    @SerializedName("goodnums")
    private int goodNums;

    @SerializedName("middelnums")
    private int middleNum;

    @SerializedName("badnums")
    private int badNums;

    @SerializedName("feenum")
    private int feeNum;

    @SerializedName("allview")
    private int allView;

    @SerializedName("dayview")
    private int dayView;

    @SerializedName("zan_count")
    private int zanCount;

    @SerializedName("xingxiangjpg")
    private String xingXiangJpg;

    @SerializedName("typename")
    private String typeName;

    @SerializedName("answercount")
    private int answercount;

    @SerializedName("msglen")
    private int msglen;

    @SerializedName("vip")
    private int vip;

    @SerializedName("jointime")
    private String jointime;

    @SerializedName("jointime2")
    private String jointime2;

    @SerializedName("isfriend")
    private int isfriend;

    @SerializedName("seokeyword")
    private String seokeyword;

    @SerializedName("isblack")
    private int isblack;

    @SerializedName("isblock")
    private int isblock;

    @SerializedName("videolist")
    private List<VideoCourse> videolist;

    @SerializedName("articles")
    private List<CaseRecord> articles;

    @SerializedName("blackreason")
    private String blackreason;

    @SerializedName("blacktype")
    private int blacktype;

    @SerializedName("bakname")
    private String bakName;

    @SerializedName("hunyin")
    private int hunyin;

    /**
     * allHours, monthHours and avgmin are floats, so they are parcelled with writeFloat and
     * readFloat rather than as ints.
     */
    @SerializedName("allhours")
    private float allHours;

    @SerializedName("monthhours")
    private float monthHours;

    @SerializedName("avgmin")
    private float avgmin;

    @SerializedName("iszhengshu")
    private int iszhengshu;

    @SerializedName("isharass")
    private int isharass;

    @SerializedName("searchusertype")
    private int searchusertype;

    @SerializedName("invisible")
    private int invisible;

    @SerializedName("restRemainingSeconds")
    private int restRemainingSeconds;

    /**
     * restendtime is the only long field. It must be read with readLong and written with
     * writeLong, or every later value in the Parcel shifts.
     */
    @SerializedName("restendtime")
    private long restendtime;

    @SerializedName("restTimeDescription")
    private String restTimeDescription;

    /**
     * Accepts "restName" or "resttimename" from JSON.
     */
    @SerializedName(alternate = "resttimename", value = "restName")
    private String restName;

    @SerializedName("shareurl")
    private String shareUrl;

    @SerializedName("sharetitle")
    private String shareTitle;

    @SerializedName("sharedescription")
    private String shareDescription;

    @SerializedName("external_consultation_duration")
    private int external_consultation_duration;

    @SerializedName("external_service_count")
    private int external_service_count;

    @SerializedName("education_tag")
    private String education_tag;

    /**
     * Nested Parcelable. writeParcelable records its class name, so reading it back needs a class
     * loader that can find EducationInfo.
     */
    @SerializedName("education_verify")
    private EducationInfo education_verify;

    @SerializedName("skilllist")
    private List<IdNamePair> skilllist;

    @SerializedName("skill_statistics")
    private SkillStatistics skill_statistics;

    @SerializedName("level")
    private int level;

    @SerializedName("level_name")
    private String levelName;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so adding, removing or reordering a read here without the same change there shifts
     * every later value; for example, title's string would be read where sex's int was written.
     * Field initializers have already run, so defaults such as showloc 1 are overwritten by the
     * parcelled values.
     */
    public Expert(Parcel in) {
        this.expertId = in.readString();
        this.nickname = in.readString();
        this.faceJPG = in.readString();
        this.loginTime = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.tag = in.readString();
        this.sex = in.readInt();
        this.title = in.readString();
        this.company = in.readString();
        this.basePrice = in.readString();
        this.flower = in.readInt();
        this.rate = in.readString();
        this.maxrate = in.readString();
        this.fans = in.readInt();
        this.upTime = in.readInt();
        this.age = in.readInt();
        this.credit = in.readInt();
        this.specialty = in.readString();
        this.summary = in.readString();
        this.loginStatus = in.readInt();
        this.isGuanZhu = in.readInt();
        this.enableMsgCount = in.readInt();
        this.type = in.readInt();
        this.ordernum = in.readInt();
        this.isFans = in.readInt();
        this.freeAnswer = in.readInt();
        this.serviceNum = in.readInt();
        this.avgScore = in.readString();
        this.avgMoney = in.readString();
        this.longNum = in.readInt();
        this.avgHouseMoney = in.readString();
        this.addOrder = in.readString();
        this.xinJiaBi = in.readString();
        this.geAnBi = in.readString();
        this.articleNum = in.readInt();
        this.callHours = in.readInt();
        this.loginIp = in.readString();
        this.loginType = in.readString();
        this.enable = in.readInt();
        this.type1 = in.readString();
        this.workYears = in.readInt();
        this.details = in.readString();
        this.auth = in.readInt();
        this.remark = in.readString();
        this.goodNums = in.readInt();
        this.middleNum = in.readInt();
        this.badNums = in.readInt();
        this.feeNum = in.readInt();
        this.allView = in.readInt();
        this.dayView = in.readInt();
        this.zanCount = in.readInt();
        this.xingXiangJpg = in.readString();
        this.typeName = in.readString();
        this.answercount = in.readInt();
        this.msglen = in.readInt();
        this.vip = in.readInt();
        this.jointime = in.readString();
        this.jointime2 = in.readString();
        this.isfriend = in.readInt();
        this.seokeyword = in.readString();
        this.isblack = in.readInt();
        this.isblock = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given a null list. videolist,
        // articles and skilllist can therefore still be null after unparcelling.
        this.videolist = in.createTypedArrayList(VideoCourse.CREATOR);
        this.articles = in.createTypedArrayList(CaseRecord.CREATOR);
        this.blackreason = in.readString();
        this.blacktype = in.readInt();
        this.bakName = in.readString();
        this.hunyin = in.readInt();
        this.allHours = in.readFloat();
        this.monthHours = in.readFloat();
        this.avgmin = in.readFloat();
        this.iszhengshu = in.readInt();
        this.isharass = in.readInt();
        this.searchusertype = in.readInt();
        this.invisible = in.readInt();
        this.restRemainingSeconds = in.readInt();
        this.restendtime = in.readLong();
        this.restTimeDescription = in.readString();
        this.restName = in.readString();
        this.shareUrl = in.readString();
        this.shareTitle = in.readString();
        this.shareDescription = in.readString();
        this.external_consultation_duration = in.readInt();
        this.external_service_count = in.readInt();
        this.education_tag = in.readString();
        // The cast relies on the Parcel holding an EducationInfo at this position, which
        // writeToParcel guarantees by writing the same field here.
        this.education_verify = (EducationInfo) in.readParcelable(EducationInfo.class.getClassLoader());
        this.skilllist = in.createTypedArrayList(IdNamePair.CREATOR);
        this.skill_statistics = (SkillStatistics) in.readParcelable(SkillStatistics.class.getClassLoader());
        this.level = in.readInt();
        this.levelName = in.readString();
        // showloc comes last, matching its last place in writeToParcel.
        this.showloc = in.readInt();
    }

    /**
     * Only an auth value of exactly 1 returns true; 0, 2 or any other value gives false. isBlack,
     * isBlock, isFollowed, isFriend and isZhengShu follow the same rule on their own fields.
     */
    public final boolean isAuth() {
        return this.auth == 1;
    }

    public final int getExternalServiceCount() {
        return this.external_service_count;
    }

    public final boolean isBlack() {
        return this.isblack == 1;
    }

    public final boolean isBlock() {
        return this.isblock == 1;
    }

    /**
     * Returns the raw faceJPG after passing it through AppRouter.resolveUrl, rather than the
     * stored path itself.
     */
    public final String getFaceUrl() {
        return AppRouter.getInstance().resolveUrl(this.faceJPG);
    }

    public final boolean isFollowed() {
        return this.isGuanZhu == 1;
    }

    public final int getFans() {
        return this.fans;
    }

    /**
     * All four checks must pass: a non-null user, a user score above 10, a user status of 0 and
     * isharass equal to 1. For example, score 11, status 0 and isharass 1 give true, while score
     * 10 gives false. A null user short-circuits to false before any getter on it is called.
     */
    public final boolean isHarass(UserInfo user) {
        return user != null && user.getScore() > 10 && user.getStatus() == 0 && this.isharass == 1;
    }

    public final int getFreeAnswer() {
        return this.freeAnswer;
    }

    public final boolean isFriend() {
        return this.isfriend == 1;
    }

    public final String getGeAnBi() {
        return this.geAnBi;
    }

    public final boolean isZhengShu() {
        return this.iszhengshu == 1;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final int getGoodNums() {
        return this.goodNums;
    }

    public final void setBakName(String bakName) {
        this.bakName = bakName;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the raw int, unlike isFollowed, so values other than 0 and 1 stay visible to the
     * caller.
     */
    public final int getIsGuanZhu() {
        return this.isGuanZhu;
    }

    public final void setCredit(int credit) {
        this.credit = credit;
    }

    public final int getIsFriend() {
        return this.isfriend;
    }

    public final void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public final String getJoinTime2() {
        return this.jointime2;
    }

    public final void setFaceJPG(String faceJPG) {
        this.faceJPG = faceJPG;
    }

    /**
     * Stores the int as given; isFollowed becomes true only when 1 is passed. setIsBlack,
     * setIsBlock and setIsFriend behave the same for their flags.
     */
    public final void setIsGuanZhu(int isGuanZhu) {
        this.isGuanZhu = isGuanZhu;
    }

    /**
     * Reads jointime2, not jointime. A null or empty value becomes "", so callers never receive
     * null from this getter.
     */
    public final String getJoinTimeOrEmpty() {
        return TextUtils.isEmpty(this.jointime2) ? "" : this.jointime2;
    }

    public final void setIsBlack(int isblack) {
        this.isblack = isblack;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setIsBlock(int isblock) {
        this.isblock = isblock;
    }

    public final String getLevelName() {
        return this.levelName;
    }

    public final void setIsFriend(int isfriend) {
        this.isfriend = isfriend;
    }

    public final int getLoginStatus() {
        return this.loginStatus;
    }

    public final void setJoinTime2(String jointime2) {
        this.jointime2 = jointime2;
    }

    public final String getLoginTime() {
        return this.loginTime;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final String getLoginType() {
        return this.loginType;
    }

    public final void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public final int getLongNum() {
        return this.longNum;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * A null or empty maxrate becomes "0", the same fallback that getRate and getAvgScore use.
     */
    public final String getMaxRate() {
        return TextUtils.isEmpty(this.maxrate) ? "0" : this.maxrate;
    }

    public final void setSeoKeyword(String seokeyword) {
        this.seokeyword = seokeyword;
    }

    public final int getMiddleNum() {
        return this.middleNum;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final float getMonthHours() {
        return this.monthHours;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getMsgLen() {
        return this.msglen;
    }

    public final void setVip(int vip) {
        this.vip = vip;
    }

    public final String getNickname() {
        return this.nickname;
    }

    /**
     * List adapters that handle several item types call this to pick a layout. It returns
     * searchusertype, not the type field.
     */
    @Override
    public final int getItemType() {
        return this.searchusertype;
    }

    public final int getOrderNum() {
        return this.ordernum;
    }

    public final String getProvince() {
        return this.province;
    }

    public final String getAddOrder() {
        return this.addOrder;
    }

    /**
     * For example, a rate read back as null from a Parcel is returned as "0".
     */
    public final String getRate() {
        return TextUtils.isEmpty(this.rate) ? "0" : this.rate;
    }

    public final int getAge() {
        return this.age;
    }

    public final String getReplyTip() {
        return this.replyTip;
    }

    /**
     * Returns 0 because no parcelled field is a file descriptor.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public final float getAllHours() {
        return this.allHours;
    }

    public final String getRestName() {
        return this.restName;
    }

    public final int getAnswerCount() {
        return this.answercount;
    }

    public final int getRestRemainingSeconds() {
        return this.restRemainingSeconds;
    }

    public final int getArticleNum() {
        return this.articleNum;
    }

    public final long getRestEndTime() {
        return this.restendtime;
    }

    public final List<CaseRecord> getArticles() {
        return this.articles;
    }

    public final String getSeoKeyword() {
        return this.seokeyword;
    }

    public final String getAvgHouseMoney() {
        return this.avgHouseMoney;
    }

    public final int getServiceNum() {
        return this.serviceNum;
    }

    /**
     * Null or empty becomes "0". A non-empty string is returned unchanged, without any check that
     * it is numeric.
     */
    public final String getAvgScore() {
        return TextUtils.isEmpty(this.avgScore) ? "0" : this.avgScore;
    }

    public final int getSex() {
        return this.sex;
    }

    public final String getShareDescription() {
        return this.shareDescription;
    }

    public final float getAvgMin() {
        return this.avgmin;
    }

    public final String getShareTitle() {
        return this.shareTitle;
    }

    public final int getBadNums() {
        return this.badNums;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final String getBakName() {
        return this.bakName;
    }

    public final int getShowLoc() {
        return this.showloc;
    }

    public final String getBasePrice() {
        return this.basePrice;
    }

    public final SkillStatistics getSkillStatistics() {
        return this.skill_statistics;
    }

    public final List<IdNamePair> getSkillList() {
        return this.skilllist;
    }

    public final int getCallHours() {
        return this.callHours;
    }

    public final String getSpecialty() {
        return this.specialty;
    }

    public final String getCity() {
        return this.city;
    }

    public final List<NameNumberEntry> getSpecialtyList() {
        return this.specialtyList;
    }

    public final int getCredit() {
        return this.credit;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getTag() {
        return this.tag;
    }

    public final List<ExpertTagEntity> getTags() {
        return this.tags;
    }

    public final String getDetails() {
        return this.details;
    }

    public final int getType() {
        return this.type;
    }

    public final EducationInfo getEducationVerify() {
        return this.education_verify;
    }

    public final List<VideoCourse> getVideoList() {
        return this.videolist;
    }

    /**
     * Writes every parcelled field in the order the Parcel constructor reads them. Any change here
     * must be mirrored there, with levelName and then showloc last in both. flags is forwarded to
     * the nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expertId);
        dest.writeString(this.nickname);
        dest.writeString(this.faceJPG);
        dest.writeString(this.loginTime);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.tag);
        dest.writeInt(this.sex);
        dest.writeString(this.title);
        dest.writeString(this.company);
        dest.writeString(this.basePrice);
        dest.writeInt(this.flower);
        dest.writeString(this.rate);
        dest.writeString(this.maxrate);
        dest.writeInt(this.fans);
        dest.writeInt(this.upTime);
        dest.writeInt(this.age);
        dest.writeInt(this.credit);
        dest.writeString(this.specialty);
        dest.writeString(this.summary);
        dest.writeInt(this.loginStatus);
        dest.writeInt(this.isGuanZhu);
        dest.writeInt(this.enableMsgCount);
        dest.writeInt(this.type);
        dest.writeInt(this.ordernum);
        dest.writeInt(this.isFans);
        dest.writeInt(this.freeAnswer);
        dest.writeInt(this.serviceNum);
        dest.writeString(this.avgScore);
        dest.writeString(this.avgMoney);
        dest.writeInt(this.longNum);
        dest.writeString(this.avgHouseMoney);
        dest.writeString(this.addOrder);
        dest.writeString(this.xinJiaBi);
        dest.writeString(this.geAnBi);
        dest.writeInt(this.articleNum);
        dest.writeInt(this.callHours);
        dest.writeString(this.loginIp);
        dest.writeString(this.loginType);
        dest.writeInt(this.enable);
        dest.writeString(this.type1);
        dest.writeInt(this.workYears);
        dest.writeString(this.details);
        dest.writeInt(this.auth);
        dest.writeString(this.remark);
        dest.writeInt(this.goodNums);
        dest.writeInt(this.middleNum);
        dest.writeInt(this.badNums);
        dest.writeInt(this.feeNum);
        dest.writeInt(this.allView);
        dest.writeInt(this.dayView);
        dest.writeInt(this.zanCount);
        dest.writeString(this.xingXiangJpg);
        dest.writeString(this.typeName);
        dest.writeInt(this.answercount);
        dest.writeInt(this.msglen);
        dest.writeInt(this.vip);
        dest.writeString(this.jointime);
        dest.writeString(this.jointime2);
        dest.writeInt(this.isfriend);
        dest.writeString(this.seokeyword);
        dest.writeInt(this.isblack);
        dest.writeInt(this.isblock);
        // writeTypedList records a null list as a marker that createTypedArrayList reads back as
        // null, so null lists survive the round trip.
        dest.writeTypedList(this.videolist);
        dest.writeTypedList(this.articles);
        dest.writeString(this.blackreason);
        dest.writeInt(this.blacktype);
        dest.writeString(this.bakName);
        dest.writeInt(this.hunyin);
        dest.writeFloat(this.allHours);
        dest.writeFloat(this.monthHours);
        dest.writeFloat(this.avgmin);
        dest.writeInt(this.iszhengshu);
        dest.writeInt(this.isharass);
        dest.writeInt(this.searchusertype);
        dest.writeInt(this.invisible);
        dest.writeInt(this.restRemainingSeconds);
        dest.writeLong(this.restendtime);
        dest.writeString(this.restTimeDescription);
        dest.writeString(this.restName);
        dest.writeString(this.shareUrl);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareDescription);
        dest.writeInt(this.external_consultation_duration);
        dest.writeInt(this.external_service_count);
        dest.writeString(this.education_tag);
        // Writes the class name before the object's own fields, which is why the constructor
        // passes a class loader when reading it.
        dest.writeParcelable(this.education_verify, flags);
        dest.writeTypedList(this.skilllist);
        dest.writeParcelable(this.skill_statistics, flags);
        dest.writeInt(this.level);
        dest.writeString(this.levelName);
        dest.writeInt(this.showloc);
    }

    public final String getExpertId() {
        return this.expertId;
    }

    public final int getVip() {
        return this.vip;
    }

    public final String getXinJiaBi() {
        return this.xinJiaBi;
    }

    public final int getExternalConsultationDuration() {
        return this.external_consultation_duration;
    }

    /**
     * Resolves xingXiangJpg through AppRouter.resolveUrl, in the same way getFaceUrl resolves
     * faceJPG.
     */
    public final String getXingXiangJpgUrl() {
        return AppRouter.getInstance().resolveUrl(this.xingXiangJpg);
    }

    /**
     * Builds a profile that carries only an ID. Every other field keeps its initializer default,
     * for example type -1, sex 2 and rate "0".
     */
    public Expert(String expertId) {
        this.expertId = expertId;
    }

    public Expert() {
    }

    /**
     * Holds three integer counters that are parcelled as ints in the order total_hours,
     * certificate_count, supervision_hours. The constructor and writeToParcel must keep that
     * order. Without SerializedName annotations, Gson matches JSON keys to the field names exactly
     * as written.
     */
    public static class SkillStatistics implements Parcelable {
        public static final Parcelable.Creator<SkillStatistics> CREATOR = new Parcelable.Creator<SkillStatistics>() {
            @Override
            public final SkillStatistics createFromParcel(Parcel source) {
                return new SkillStatistics(source);
            }

            @Override
            public final SkillStatistics[] newArray(int size) {
                return new SkillStatistics[size];
            }
        };
        private int total_hours;
        private int certificate_count;
        private int supervision_hours;

        public SkillStatistics(Parcel in) {
            this.total_hours = in.readInt();
            this.certificate_count = in.readInt();
            this.supervision_hours = in.readInt();
        }

        public final int getCertificateCount() {
            return this.certificate_count;
        }

        public final int getSupervisionHours() {
            return this.supervision_hours;
        }

        public final int getTotalHours() {
            return this.total_hours;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total_hours);
            dest.writeInt(this.certificate_count);
            dest.writeInt(this.supervision_hours);
        }
    }
}
