/*
 * Models an expert's profile as Gson parses it from server JSON and as it travels between screens
 * in a Parcel. SerializedName maps JSON keys to fields, two of them with alternate keys so that
 * one class reads more than one response shape. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order and types; the specialty and tag lists pass as JSON
 * text and the video list as a typed list. Most getters return raw values, while a few supply "0"
 * or "" for empty text, turn 0/1 flags into booleans, or prefix relative image paths with the
 * image host.
 */
package com.peltavan.android.full.user.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltavan.android.full.user.consultation.entity.ExpertSpecialtyEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertTagEntity;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BaseExpertFriendEntity extends ResBase implements Parcelable {
	/**
	 * Filled from expertid, or from ID when the response uses that key.
	 */
	@SerializedName(value = "expertid", alternate = {"ID"})
	private String expertId;

	/**
	 * Also filled from a status key, so what it holds depends on which key the response sends.
	 */
	@SerializedName(value = "logintime", alternate = {"status"})
	private String loginTime;
	@SerializedName("faceJPG")
	private String faceJpg;
	@SerializedName("province")
	private String province;
	@SerializedName("city")
	private String city;
	@SerializedName("tag")
	private String tag;
	/**
	 * Gson builds this class through its no-argument constructor, so the default 2 survives when
	 * the JSON has no sex key.
	 */
	@SerializedName("sex")
	private int sex = 2;
	@SerializedName("title")
	private String title;
	@SerializedName("company")
	private String company;
	@SerializedName("baseprice")
	private float basePrice;
	@SerializedName("flower")
	private int flowers;
	/**
	 * Defaults to "0"; getRate also returns "0" if the JSON sets it to null or empty text.
	 */
	@SerializedName("rate")
	private String rate = "0";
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
	@SerializedName("specialtylist")
	private List<ExpertSpecialtyEntity> specialties;
	@SerializedName("tags")
	private List<ExpertTagEntity> tags;
	@SerializedName("summary")
	private String summary;
	@SerializedName("loginstatus")
	private int loginStatus;
	/**
	 * Starts empty rather than null, though a JSON null still overwrites it.
	 */
	@SerializedName("nickname")
	private String nickname = "";
	/**
	 * 1 means followed, as isFollowed() reads it; getFollowStatus and setFollowed work on the raw
	 * int.
	 */
	@SerializedName("isguanzhu")
	private int isFollowed;
	@SerializedName("enablemsgcount")
	private int enableMsgCount;
	/**
	 * Stays -1 until the JSON or setType sets it.
	 */
	@SerializedName("type")
	private int type = -1;
	@SerializedName("ordernum")
	private int orderNum;
	@SerializedName("isfans")
	private int isFans;
	@SerializedName("freeanswer")
	private int freeAnswer;
	@SerializedName("servicenum")
	private int serviceNum;

	@SerializedName("vip")
	private int vip;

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
	private String xinjiaBi;

	@SerializedName("geanbi")
	private String geanBi;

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
	private String typeOne;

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
	private int middleNums;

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
	private String xingxiangJpg;
	@SerializedName("typename")
	private String typeName;
	@SerializedName("answercount")
	private int answerCount;
	@SerializedName("msglen")
	private int msgLength;
	@SerializedName("jointime")
	private String joinTime;
	@SerializedName("jointime2")
	private String joinTime2;
	/**
	 * 1 makes isFriend() true; getFriendStatus and setFriend work on the raw int.
	 */
	@SerializedName("isfriend")
	private int isFriend;
	@SerializedName("seokeyword")
	private String seoKeyword;
	/**
	 * 1 makes isBlack() true, and any other value makes it false.
	 */
	@SerializedName("isblack")
	private int isBlack;
	/**
	 * The elements are Parcelable, so this list travels as a typed list rather than as JSON.
	 */
	@SerializedName("videolist")
	private List<BaseShotVideoEntity> videoList;
	/** The user's call minutes and user type, shown on the live room's user card. */
	@SerializedName("telminutes")
	private String telMinutes;
	@SerializedName("texttype")
	private String textType;

	/******************************** override method ********************************/

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The sequence of writes here is the parcel format. The Parcel constructor reads the same
		// types in the same order, so inserting a field or changing a type on one side only
		// misaligns every later field.
		dest.writeString(this.expertId);
		// nickname goes second here although it is declared later; the order of this method, not
		// the order of the declarations, is what counts.
		dest.writeString(this.nickname);
		dest.writeString(this.faceJpg);
		dest.writeString(this.loginTime);
		dest.writeString(this.province);
		dest.writeString(this.city);
		dest.writeString(this.tag);
		dest.writeInt(this.sex);
		dest.writeString(this.title);
		dest.writeString(this.company);
		dest.writeFloat(this.basePrice);
		dest.writeInt(this.flowers);
		dest.writeString(this.rate);
		dest.writeInt(this.fans);
		dest.writeInt(this.upTime);
		dest.writeInt(this.age);
		dest.writeInt(this.credit);
		dest.writeString(this.specialty);
		// The specialty and tag entities are not Parcelable: both lists go as their JSON.
		dest.writeString(new Gson().toJson(this.specialties));
		dest.writeString(new Gson().toJson(this.tags));
		dest.writeString(this.summary);
		dest.writeInt(this.loginStatus);
		dest.writeInt(this.isFollowed);
		dest.writeInt(this.enableMsgCount);
		dest.writeInt(this.type);
		dest.writeInt(this.orderNum);
		dest.writeInt(this.isFans);
		dest.writeInt(this.freeAnswer);
		dest.writeInt(this.serviceNum);
		dest.writeString(this.avgScore);
		dest.writeString(this.avgMoney);
		dest.writeInt(this.longNum);
		dest.writeString(this.avgHouseMoney);
		dest.writeString(this.addOrder);
		dest.writeString(this.xinjiaBi);
		dest.writeString(this.geanBi);
		dest.writeInt(this.articleNum);
		dest.writeInt(this.callHours);
		dest.writeString(this.loginIp);
		dest.writeString(this.loginType);
		dest.writeInt(this.enable);
		dest.writeString(this.typeOne);
		dest.writeInt(this.workYears);
		dest.writeString(this.details);
		dest.writeInt(this.auth);
		dest.writeString(this.remark);
		dest.writeInt(this.goodNums);
		dest.writeInt(this.middleNums);
		dest.writeInt(this.badNums);
		dest.writeInt(this.feeNum);
		dest.writeInt(this.allView);
		dest.writeInt(this.dayView);
		dest.writeInt(this.zanCount);
		dest.writeString(this.xingxiangJpg);
		dest.writeString(this.typeName);
		dest.writeInt(this.answerCount);
		dest.writeInt(this.msgLength);
		// vip is parcelled here, far from where it is declared; the reader takes it at the same
		// point.
		dest.writeInt(this.vip);
		dest.writeString(this.joinTime);
		dest.writeString(this.joinTime2);
		dest.writeInt(this.isFriend);
		dest.writeString(this.seoKeyword);
		dest.writeInt(this.isBlack);
		// Each element writes itself with its own writeToParcel; a null list is written as a
		// marker that createTypedArrayList reads back as null.
		dest.writeTypedList(this.videoList);
		// telMinutes and textType close the format and are also read last in the Parcel
		// constructor.
		dest.writeString(this.telMinutes);
		dest.writeString(this.textType);
	}

	/******************************** instance method ********************************/

	public BaseExpertFriendEntity() {

	}

	/**
	 * Builds an entity that carries only the id, with the other fields at their defaults.
	 */
	public BaseExpertFriendEntity(String expertId) {
		this.expertId = expertId;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public String getJoinTime2() {
		return joinTime2;
	}

	/**
	 * Returns "" for both null and empty text, so callers can put it straight into a view.
	 */
	public String getJoinTime2NonNull() {
		if (TextUtils.isEmpty(joinTime2)) {
			return "";
		}

		return joinTime2;
	}

	public int getLoginStatus() {
		return loginStatus;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public String getLoginType() {
		return loginType;
	}

	public int getLongNum() {
		return longNum;
	}

	public int getMiddleNums() {
		return middleNums;
	}

	public int getMsgLength() {
		return msgLength;
	}

	public String getNickname() {
		return nickname;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public String getProvince() {
		return province;
	}

	public String getRate() {
		// Example: a JSON rate of "" or null gives "0", while "4.5" is returned as is.
		if (TextUtils.isEmpty(rate)) {
			return "0";
		}

		return rate;
	}

	public String getSeoKeyword() {
		return seoKeyword;
	}

	public int getServiceNum() {
		return serviceNum;
	}

	public int getSex() {
		return sex;
	}

	public String getSpecialty() {
		return specialty;
	}

	public List<ExpertSpecialtyEntity> getSpecialties() {
		return specialties;
	}

	public String getSummary() {
		return summary;
	}

	public String getAddOrder() {
		return addOrder;
	}

	public int getAge() {
		return age;
	}

	public List<ExpertTagEntity> getTags() {
		return this.tags;
	}
	public int getAnswerCount() {
		return answerCount;
	}

	public int getArticleNum() {
		return articleNum;
	}

    public String getTelMinutes() {
        return telMinutes;
    }

    public String getTextType() {
        return textType;
    }

    public List<BaseShotVideoEntity> getVideoList() {
        return videoList;
    }

	public String getExpertId() {
		return expertId;
	}

	public int getType() {
		return type;
	}

	public int getVip() {
		return vip;
	}

	public String getXinjiaBi() {
		return xinjiaBi;
	}

	/**
	 * Leaves the value unchanged when it is null or empty, already an http, https or file URL, the
	 * text "null", or a path under the local image directory. Anything else is taken as relative
	 * and appended to the image host's base URL, so "a/b.jpg" becomes that base followed by
	 * a/b.jpg.
	 */
	public String getXingxiangJpgUrl() {
        if (TextUtils.isEmpty(xingxiangJpg) || xingxiangJpg.startsWith("http://") || xingxiangJpg.startsWith("https://") ||
                    xingxiangJpg.startsWith("file://") || "null".equals(xingxiangJpg) || xingxiangJpg.startsWith(PathUtil.getImageDirPath())) {
            return xingxiangJpg;
        } else {
            return "https://cdn.example/".concat(xingxiangJpg);
        }
	}

	public String getAvgHouseMoney() {
		return avgHouseMoney;
	}

	/**
	 * Only the value 1 counts as true; 0, 2 or any other number gives false.
	 */
	public boolean isBlack() {
		return isBlack == 1;
	}

	public String getAvgScore() {
		// A null or empty score reads as "0", so callers always get text back.
		if (TextUtils.isEmpty(avgScore)) {
			return "0";
		}
		return avgScore;
	}

	public boolean isFans() {
		return isFans == 1;
	}

	public int getBadNums() {
		return badNums;
	}

	public boolean isFollowed() {
		return isFollowed == 1;
	}

	public int getCallHours() {
		return callHours;
	}

	public boolean isFriend() {
		return isFriend == 1;
	}

	public String getCity() {
		return city;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getCredit() {
		return credit;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDetails() {
		return details;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public String getFaceJpgUrl() {
        // Follows the same rule as getXingxiangJpgUrl, applied to the face image.
        if (TextUtils.isEmpty(faceJpg) || faceJpg.startsWith("http://") || faceJpg.startsWith("https://") ||
                faceJpg.startsWith("file://") || "null".equals(faceJpg) || faceJpg.startsWith(PathUtil.getImageDirPath())) {
            return faceJpg;
        } else {
            return "https://cdn.example/".concat(faceJpg);
        }
	}

	/** The stored face image as received (a path on the image host, or a whole URL). */
	public String getAvatar() {
		return faceJpg;
	}

	public void setFaceJpg(String faceJpg) {
		this.faceJpg = faceJpg;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFans() {
		return fans;
	}

	/**
	 * Stores the raw int; pass 1 for isFollowed() to return true.
	 */
	public void setFollowed(int followed) {
		isFollowed = followed;
	}

	public int getFreeAnswer() {
		return freeAnswer;
	}

	/**
	 * Stores the raw int, which isBlack() reads as true only for 1.
	 */
	public void setBlack(int black) {
		isBlack = black;
	}

	public void setFriend(int friend) {
		isFriend = friend;
	}

	public String getGeanBi() {
		return geanBi;
	}

	public void setJoinTime2(String joinTime2) {
		this.joinTime2 = joinTime2;
	}

	public int getGoodNums() {
		return goodNums;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Returns the raw follow value, unlike the boolean isFollowed().
	 */
	public int getFollowStatus() {
		return isFollowed;
	}

	public void setSeoKeyword(String seoKeyword) {
		this.seoKeyword = seoKeyword;
	}

	/**
	 * Returns the raw friend value, unlike the boolean isFriend().
	 */
	public int getFriendStatus() {
		return isFriend;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * Field initializers run first, and every read below then overwrites them, so sex, rate,
	 * nickname and type take their parcelled values.
	 */
	protected BaseExpertFriendEntity(Parcel in) {
		this.expertId = in.readString();
		this.nickname = in.readString();
		this.faceJpg = in.readString();
		this.loginTime = in.readString();
		this.province = in.readString();
		this.city = in.readString();
		this.tag = in.readString();
		this.sex = in.readInt();
		this.title = in.readString();
		this.company = in.readString();
		// readFloat pairs with writeFloat for basePrice; reading it with another type would shift
		// every later field.
		this.basePrice = in.readFloat();
		this.flowers = in.readInt();
		this.rate = in.readString();
		this.fans = in.readInt();
		this.upTime = in.readInt();
		this.age = in.readInt();
		this.credit = in.readInt();
		this.specialty = in.readString();
		// The TypeToken keeps the element type, so Gson builds ExpertSpecialtyEntity objects
		// rather than generic maps.
		this.specialties = new Gson().fromJson(in.readString(), new TypeToken<List<ExpertSpecialtyEntity>>() {}.getType());
		// Reads the tags JSON, which is written right after the specialties JSON.
		this.tags = new Gson().fromJson(in.readString(), new TypeToken<List<ExpertTagEntity>>() {}.getType());
		this.summary = in.readString();
		this.loginStatus = in.readInt();
		this.isFollowed = in.readInt();
		this.enableMsgCount = in.readInt();
		this.type = in.readInt();
		this.orderNum = in.readInt();
		this.isFans = in.readInt();
		this.freeAnswer = in.readInt();
		this.serviceNum = in.readInt();
		this.avgScore = in.readString();
		this.avgMoney = in.readString();
		this.longNum = in.readInt();
		this.avgHouseMoney = in.readString();
		this.addOrder = in.readString();
		this.xinjiaBi = in.readString();
		this.geanBi = in.readString();
		this.articleNum = in.readInt();
		this.callHours = in.readInt();
		this.loginIp = in.readString();
		this.loginType = in.readString();
		this.enable = in.readInt();
		this.typeOne = in.readString();
		this.workYears = in.readInt();
		this.details = in.readString();
		this.auth = in.readInt();
		this.remark = in.readString();
		this.goodNums = in.readInt();
		this.middleNums = in.readInt();
		this.badNums = in.readInt();
		this.feeNum = in.readInt();
		this.allView = in.readInt();
		this.dayView = in.readInt();
		this.zanCount = in.readInt();
		this.xingxiangJpg = in.readString();
		this.typeName = in.readString();
		this.answerCount = in.readInt();
		this.msgLength = in.readInt();
		this.vip = in.readInt();
		this.joinTime = in.readString();
		this.joinTime2 = in.readString();
		this.isFriend = in.readInt();
		this.seoKeyword = in.readString();
		this.isBlack = in.readInt();
		// Rebuilds each video through BaseShotVideoEntity.CREATOR, matching writeTypedList in
		// writeToParcel.
		this.videoList = in.createTypedArrayList(BaseShotVideoEntity.CREATOR);
		this.telMinutes = in.readString();
		this.textType = in.readString();
	}

	/**
	 * Android finds this field by the exact name CREATOR when unparceling; newArray serves typed
	 * arrays of this class.
	 */
	public static final Creator<BaseExpertFriendEntity> CREATOR = new Creator<BaseExpertFriendEntity>() {
		@Override
		public BaseExpertFriendEntity createFromParcel(Parcel source) {
			return new BaseExpertFriendEntity(source);
		}

		@Override
		public BaseExpertFriendEntity[] newArray(int size) {
			return new BaseExpertFriendEntity[size];
		}
	};
}
