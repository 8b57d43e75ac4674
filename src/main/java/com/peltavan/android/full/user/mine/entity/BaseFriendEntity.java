/*
 * Models a user's profile, including friend and follow flags, counts and an optional nested
 * listener record. Gson parses it from server JSON, and it is carried between screens as a
 * Parcelable. writeToParcel and the Parcel constructor must handle fields in the same order and
 * types, with the video list passed as a typed list. Most getters return raw values; the flag
 * checks treat only 1 as true, and getFaceJpgUrl turns a relative image path into a full address
 * on the image host.
 */
package com.peltavan.android.full.user.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltavan.android.full.user.consultation.entity.ExpertSpecialtyEntity;
import com.peltavan.android.full.user.main.entity.ListenerEntity;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseFriendEntity extends ResBase implements Parcelable {
	/**
	 * Filled from userid, or from id when the response uses that key.
	 */
	@SerializedName(value = "userid", alternate = {"id"})
	private String userId;
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("bakname")
	private String backupName;
	@SerializedName("bakinfo")
	private String backupInfo;
	@SerializedName("logintime")
	private String loginTime;
	@SerializedName("loginstatus")
	private int loginStatus;
	@SerializedName("province")
	private String province;
	@SerializedName("city")
	private String city;
	@SerializedName("xineng")
	private int xineng;
	@SerializedName("faceJPG")
	private String faceJpg;
	@SerializedName("isfriend")
	private int isFriend;
	@SerializedName("zan_count")
	private int zanCount;
	@SerializedName("vip")
	private int vip;
	@SerializedName("isqingsu")
	private int isListener;
	/**
	 * A nested JSON object that Gson parses into a ListenerEntity; it is null when the key is
	 * absent.
	 */
	@SerializedName("qingsu")
	private ListenerEntity listenerInfo;
	/**
	 * Written with writeFloat and read with readFloat; the two calls must stay paired.
	 */
	@SerializedName("distance")
	private float distance;
	/**
	 * Gson builds this class through its no-argument constructor, so the default 2 survives when
	 * the JSON has no sex key.
	 */
	@SerializedName("sex")
	private int sex = 2;
	@SerializedName("birthday")
	private String birthday;
	@SerializedName("age")
	private int age;
	@SerializedName("credit")
	private int credit;
	@SerializedName("specialtylist")
	private List<ExpertSpecialtyEntity> specialties;
	@SerializedName("isguanzhu")
	private int isFollowed;
	@SerializedName("friendnum")
	private int friendNum;
	@SerializedName("jointime")
	private String joinTime;
	@SerializedName("questionnum")
	private int questionNum;
	@SerializedName("allmoney")
	private String allMoney;
	@SerializedName("blacklistcount")
	private int blacklistCount;
	@SerializedName("ordernum")
	private int orderNum;
	@SerializedName("ordernum2")
	private int orderNum2;
	@SerializedName("ordernum3")
	private int orderNum3;
	@SerializedName("addtime")
	private String addTime;
	@SerializedName("money")
	private String money;
	@SerializedName("isblack")
	private int isBlack;
	/**
	 * The elements are Parcelable, so the list travels as a typed list.
	 */
	@SerializedName("videolist")
	private List<BaseShotVideoEntity> videoList;

	/******************************** override method ********************************/

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The sequence of writes is the parcel format. The Parcel constructor below reads the same
		// types in the same order, so a change on one side only misaligns every later field.
		dest.writeString(this.userId);
		dest.writeString(this.nickname);
		dest.writeString(this.backupName);
		dest.writeString(this.backupInfo);
		dest.writeString(this.loginTime);
		dest.writeInt(this.loginStatus);
		dest.writeString(this.province);
		dest.writeString(this.city);
		dest.writeInt(this.xineng);
		dest.writeString(this.faceJpg);
		dest.writeInt(this.isFriend);
		dest.writeInt(this.zanCount);
		dest.writeInt(this.vip);
		dest.writeFloat(this.distance);
		dest.writeInt(this.sex);
		dest.writeString(this.birthday);
		dest.writeInt(this.age);
		dest.writeInt(this.credit);
		dest.writeInt(this.friendNum);
		dest.writeString(this.joinTime);
		dest.writeInt(this.questionNum);
		dest.writeString(this.allMoney);
		dest.writeInt(this.blacklistCount);
		dest.writeInt(this.orderNum);
		dest.writeInt(this.orderNum2);
		dest.writeInt(this.orderNum3);
		dest.writeString(this.addTime);
		// isFollowed and isListener are written late here although they are declared earlier; the
		// reader follows this method's order.
		dest.writeInt(this.isFollowed);
		dest.writeInt(this.isListener);
		dest.writeString(this.money);
		dest.writeInt(this.isBlack);
		// A null list is written as a marker that createTypedArrayList reads back as null.
		dest.writeTypedList(this.videoList);
	}

	/******************************** instance method ********************************/

	public BaseFriendEntity() {

	}

	public int getQuestionNum() {
		return questionNum;
	}

	public int getSex() {
		return sex;
	}

	public List<ExpertSpecialtyEntity> getSpecialties() {
		return this.specialties;
	}

	public String getUserId() {
		return userId;
	}

	public List<BaseShotVideoEntity> getVideoList() {
		return videoList;
	}

	public int getXineng() {
		return xineng;
	}

	/**
	 * Only the value 1 counts as true; any other number gives false.
	 */
	public boolean isBlack() {
		return isBlack == 1;
	}

	public boolean isFriend() {
		return isFriend == 1;
	}

	/**
	 * Stores the raw int; pass 1 for isFriend() to return true.
	 */
	public void setFriend(int friend) {
		isFriend = friend;
	}

	public void setBlack(int black) {
		isBlack = black;
	}
	public int getAge() {
		return age;
	}

	public String getAllMoney() {
		return allMoney;
	}

	public String getBackupInfo() {
		return backupInfo;
	}

	public String getBackupName() {
		return backupName;
	}

	public int getBlacklistCount() {
		return blacklistCount;
	}

	public String getCity() {
		return city;
	}

	public int getCredit() {
		return credit;
	}

	/** The stored face image as received (a path on the image host, or a whole URL). */
	public String getAvatar() {
		return faceJpg;
	}

	/**
	 * Leaves the value unchanged when it is null or empty, already an http, https or file URL, the
	 * text "null", or a path under the local image directory. Anything else is appended to the
	 * image host's base URL, so "a/b.jpg" becomes that base followed by a/b.jpg.
	 */
	public String getFaceJpgUrl() {
        if (TextUtils.isEmpty(faceJpg) || faceJpg.startsWith("http://") || faceJpg.startsWith("https://") ||
                    faceJpg.startsWith("file://") || "null".equals(faceJpg) || faceJpg.startsWith(PathUtil.getImageDirPath())) {
            return faceJpg;
        } else {
            return "https://cdn.example/".concat(faceJpg);
        }
	}

	public int getFriendNum() {
		return friendNum;
	}

	public String getJoinTime() {
		return joinTime;
	}

	public ListenerEntity getListenerInfo() {
		return listenerInfo;
	}

	public int getLoginStatus() {
		return loginStatus;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public String getMoney() {
		return money;
	}

	public String getNickname() {
		return nickname;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public int getOrderNum2() {
		return orderNum2;
	}

	public int getOrderNum3() {
		return orderNum3;
	}

	/**
	 * Builds an entity that carries only the user id, with the other fields at their defaults.
	 */
	public BaseFriendEntity(String userId) {
		this.userId = userId;
	}

	/**
	 * Reads in writeToParcel's order. The field initializers run first, so sex ends up with its
	 * parcelled value, not 2.
	 */
	protected BaseFriendEntity(Parcel in) {
		this.userId = in.readString();
		this.nickname = in.readString();
		this.backupName = in.readString();
		this.backupInfo = in.readString();
		this.loginTime = in.readString();
		this.loginStatus = in.readInt();
		this.province = in.readString();
		this.city = in.readString();
		this.xineng = in.readInt();
		this.faceJpg = in.readString();
		this.isFriend = in.readInt();
		this.zanCount = in.readInt();
		this.vip = in.readInt();
		this.distance = in.readFloat();
		this.sex = in.readInt();
		this.birthday = in.readString();
		this.age = in.readInt();
		this.credit = in.readInt();
		this.friendNum = in.readInt();
		this.joinTime = in.readString();
		this.questionNum = in.readInt();
		this.allMoney = in.readString();
		this.blacklistCount = in.readInt();
		this.orderNum = in.readInt();
		this.orderNum2 = in.readInt();
		this.orderNum3 = in.readInt();
		this.addTime = in.readString();
		this.isFollowed = in.readInt();
		this.isListener = in.readInt();
		this.money = in.readString();
		this.isBlack = in.readInt();
		// Rebuilds each video through BaseShotVideoEntity.CREATOR, matching writeTypedList above.
		this.videoList = in.createTypedArrayList(BaseShotVideoEntity.CREATOR);
	}

	/**
	 * Android finds this field by the exact name CREATOR when unparceling; newArray serves typed
	 * arrays of this class.
	 */
	public static final Creator<BaseFriendEntity> CREATOR = new Creator<BaseFriendEntity>() {
		@Override
		public BaseFriendEntity createFromParcel(Parcel source) {
			return new BaseFriendEntity(source);
		}

		@Override
		public BaseFriendEntity[] newArray(int size) {
			return new BaseFriendEntity[size];
		}
	};
}
