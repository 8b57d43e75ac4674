/*
 * Holds one user's profile, account flags, earnings figures and expert details as parsed by Gson
 * from the server's JSON. Each field's @SerializedName gives its JSON key, and most fields have
 * plain getters and setters. Some getters change the stored value on the way out: text getters
 * return "" or "0" in place of empty values, and image getters pass the stored path through
 * AppRouter.resolveUrl. Because a response may wrap the user under "data" or "info", the same type
 * is also used for those nested objects. copyToListener pushes profile data into the ExpertProfile
 * held in listener, and it fills only the slots that profile leaves empty.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltavan.android.netlib.bean.ResBase;

import unnamed.AgreementListResult.Agreement;

import java.util.List;

public class UserInfo extends ResBase {

	@SerializedName("appsdkid")
	private int appsdkid;

	/**
	 * Gson fills userId from either "userid" or "ID". If both keys appear in one object, the one
	 * read last wins.
	 */
	@SerializedName(alternate = "ID", value = "userid")
	private String userId;

	@SerializedName("pwd")
	private String pwd;

	@SerializedName("usertype")
	private int usertype;

	/**
	 * The JSON may spell this key "faceJPG" or "facejpg". The stored value is the raw string, and
	 * getFaceJPG resolves it on each read.
	 */
	@SerializedName(alternate = "facejpg", value = "faceJPG")
	private String faceJPG;

	@SerializedName("nickname")
	private String nickname;

	/**
	 * The default 2 stays in place when the JSON has no "sex" key, because Gson builds the object
	 * with the implicit no-arg constructor and so runs field initializers. copyToListener treats 2
	 * as not set and treats only 0 and 1 as real values.
	 */
	@SerializedName("sex")
	private int sex = 2;

	@SerializedName("birthday")
	private String birthday;

	/**
	 * The value is kept raw here. getXingXiangJpg passes it through AppRouter.resolveUrl, and
	 * copyToListener copies it across unresolved.
	 */
	@SerializedName("xingxiangjpg")
	private String xingXiangJpg;

	@SerializedName("province")
	private String province;

	@SerializedName("city")
	private String city;

	@SerializedName("uptime")
	private int uptime;

	@SerializedName("warn")
	private int warn;

	@SerializedName("ispush")
	private int ispush;

	@SerializedName("shareclick")
	private int shareClick;

	@SerializedName("sharemsg")
	private String shareMsg;

	@SerializedName("shareimg")
	private String shareImg;

	@SerializedName("shareurl")
	private String shareUrl;

	@SerializedName("shareshow")
	private String shareShow;

	@SerializedName("xinneng")
	private int xinneng;

	@SerializedName("age")
	private int age;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("xinjiabi")
	private String xinJiaBi;

	/**
	 * The default "0" covers a response that has no "money" key. It does not cover an explicit
	 * setMoney(null) or an empty string, so getMoney and getMoneyAmount still check for those.
	 */
	@SerializedName("money")
	private String money = "0";

	@SerializedName("details")
	private String details;

	@SerializedName("summary")
	private String summary;

	@SerializedName("title")
	private String title;

	@SerializedName("company")
	private String company;

	@SerializedName("txtoken")
	private String txtoken;

	@SerializedName("dayview")
	private int dayView;

	@SerializedName("allview")
	private int allView;

	/**
	 * The constants INVISIBLE_ONLINE (0) and INVISIBLE_OFFLINE (1) below name this field's two
	 * values. copyToListener copies the field only into a profile that it has just created.
	 */
	@SerializedName("invisible")
	private int invisible;

	/**
	 * Gson reads this flag from either "bandweixin" or "isbdweixin" and writes it as "bandweixin".
	 * isBandWeixin treats only the value 1 as bound.
	 */
	@SerializedName(alternate = "isbdweixin", value = "bandweixin")
	private int bandweixin;

	@SerializedName("expertname")
	private String expertName;
	@SerializedName("specialty")
	private String specialty;

	/**
	 * Gson maps the JSON key "isqingsu" to isListener. isIsListener is true only for the value 2,
	 * so 1 does not count.
	 */
	@SerializedName("isqingsu")
	private int isListener;

	/**
	 * These are named values for the invisible field. setInvisible does not check its argument, so
	 * any int can be stored.
	 */
	public static final int INVISIBLE_ONLINE = 0, INVISIBLE_OFFLINE = 1;

	public final int getBandweixin() {
		return bandweixin;
	}

	public final void setBandweixin(final int bandweixin) {
		this.bandweixin = bandweixin;
	}

	/**
	 * The test is strict equality, so 2, -1 and every other value besides 1 all give false.
	 */
	public final boolean isBandWeixin() {
		return bandweixin == 1;
	}

	public final int getInvisible() {
		return invisible;
	}

	public final void setInvisible(final int invisible) {
		this.invisible = invisible;
	}

	public final int getAppsdkid() {
		return appsdkid;
	}

	public final void setAppsdkid(final int appsdkid) {
		this.appsdkid = appsdkid;
	}

	/**
	 * Callers get "" for both a null and an empty nickname, so they can concatenate or measure the
	 * result without a null check. copyToListener reads the raw field, not this getter.
	 */
	public final String getNickname() {
		if (TextUtils.isEmpty(nickname)) {
			return "";
		}
		return nickname;
	}

	public final void setNickname(final String nickname) {
		this.nickname = nickname;
	}

	public final int getSex() {
		return sex;
	}

	public final void setSex(final int sex) {
		this.sex = sex;
	}

	public final String getBirthday() {
		return birthday;
	}

	public final void setBirthday(final String birthday) {
		this.birthday = birthday;
	}

	public final String getProvince() {
		return province;
	}

	public final void setProvince(final String province) {
		this.province = province;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(final String city) {
		this.city = city;
	}

	/**
	 * The path goes through AppRouter.resolveUrl on every call and the result is not cached. The
	 * setter stores exactly what it is given.
	 */
	public final String getFaceJPG() {
		return AppRouter.getInstance().resolveUrl(faceJPG);
	}

	public final void setFaceJPG(final String faceJPG) {
		this.faceJPG = faceJPG;
	}

	public final String getXingXiangJpg() {
		return AppRouter.getInstance().resolveUrl(xingXiangJpg);
	}

	public final void setXingXiangJpg(final String xingXiangJpg) {
		this.xingXiangJpg = xingXiangJpg;
	}

	@SerializedName("auth")
	private int auth;

	/**
	 * These fields let the same class parse an envelope whose user object sits under "data" or
	 * "info". They are null when the key is absent, so callers must choose the one the endpoint
	 * fills and check it for null.
	 */
	@SerializedName("data")
	private UserInfo data;

	@SerializedName("info")
	private UserInfo info;

	public final UserInfo getInfo() {
		return info;
	}

	public final int getAuth() {
		return auth;
	}

	/**
	 * Only an auth value of exactly 1 counts. copyToListener, by contrast, copies any nonzero
	 * auth.
	 */
	public final boolean isAuth() {
		return auth == 1;
	}

	public final void setAuth(final int auth) {
		this.auth = auth;
	}

	public final int getUsertype() {
		return usertype;
	}

	public final void setUsertype(final int usertype) {
		this.usertype = usertype;
	}

	@SerializedName("vip")
	private int vip;

	@SerializedName("smschecked")
	private int smsChecked;

	@SerializedName("isharass")
	private int isharass;

	@SerializedName("enable")
	private int enable;

	@SerializedName("enablemsgcount")
	private int enableMsgCount;

	@SerializedName("enableSMS")
	private int enableSMS;

	@SerializedName("ordernum")
	private int ordernum;

	@SerializedName("credit")
	private int credit;

	@SerializedName("middelnums")
	private int middelNums;

	@SerializedName("badnums")
	private int badNums;

	@SerializedName("goodnums")
	private int goodNums;

	@SerializedName("fans")
	private int fans;

	@SerializedName("xieyiid")
	private String xieYiId;

	@SerializedName("publicpassword")
	private String publicPassword;

	@SerializedName("cardnum")
	private String cardNum;

	@SerializedName("imgs")
	private List<HomeItem> imgs;

	public final String getDetails() {
		return details;
	}

	public final void setDetails(final String details) {
		this.details = details;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final String getCompany() {
		return company;
	}

	public final void setCompany(final String company) {
		this.company = company;
	}

	/**
	 * The agreement field is declared further down, under the key "agreement". This returns null
	 * when the response leaves it out.
	 */
	public final Agreement getAgreement() {
		return agreement;
	}

	public final int getWarn() {
		return warn;
	}

	public final void setWarn(final int warn) {
		this.warn = warn;
	}

	public final boolean isWarn() {
		return warn == 1;
	}

	/**
	 * A null or empty addOrder comes back as "0", which lets callers parse the result as a number
	 * without a null check. The field is declared further down, under the key "addorder".
	 */
	public final String getAddOrder() {
		if (TextUtils.isEmpty(addOrder)) {
			return "0";
		}
		return addOrder;
	}

	public final void setAddOrder(final String addOrder) {
		this.addOrder = addOrder;
	}

	public final int getAnswerWeight() {
		return answerWeight;
	}

	public final void setAnswerWeight(final int answerWeight) {
		this.answerWeight = answerWeight;
	}

	public final int getVip() {
		return vip;
	}

	@SerializedName("enablepay")
	private int enablePay;

	public final int getEnablePay() {
		return enablePay;
	}

	public final int getEnableSMS() {
		return enableSMS;
	}

	public final int getEnableMsgCount() {
		return enableMsgCount;
	}

	public final int getEnable() {
		return enable;
	}

	public final int getSmsChecked() {
		return smsChecked;
	}

	public final int getIsharass() {
		return isharass;
	}

	/**
	 * Only the value 1 makes this true. The raw int stays available through getIsharass.
	 */
	public final boolean isIsharass() {
		return isharass == 1;
	}

	public final void setEnablePay(final int enablePay) {
		this.enablePay = enablePay;
	}

	public final void setEnableSMS(final int enableSMS) {
		this.enableSMS = enableSMS;
	}

	public final void setEnableMsgCount(final int enableMsgCount) {
		this.enableMsgCount = enableMsgCount;
	}

	public final void setVip(final int vip) {
		this.vip = vip;

	}

	public final void setSmsChecked(final int smsChecked) {
		this.smsChecked = smsChecked;

	}

	public final void setIsharass(final int isharass) {
		this.isharass = isharass;
	}

	@SerializedName("bandqq")
	private int bandQq;

	@SerializedName("bandweibo")
	private int bandWeibo;

	@SerializedName("resttimename")
	private String resttimename;

	@SerializedName("callhours")
	private int callHours;

	@SerializedName("freeanswer")
	private int freeAnswer;

	@SerializedName("refreshinterval")
	private int refreshInterval;

	@SerializedName("qingsuAuthStatus")
	private int qingsuAuthStatus;

	@SerializedName("restRemainingSeconds")
	private int restRemainingSeconds;

	@SerializedName("restTimeDescription")
	private String restTimeDescription;

	@SerializedName("discount")
	private String discount;

	@SerializedName("answerweight")
	private int answerWeight;

	@SerializedName("activeOrderCount")
	private int activeOrderCount;

	@SerializedName("pendingOrderCount")
	private int pendingOrderCount;

	@SerializedName("zan_count")
	private int zanCount;

	@SerializedName("blacklistcount")
	private int blackListCount;

	/**
	 * The default 1 applies when the key is absent. copyToListener always copies this value into
	 * the profile, whether or not the profile already has one.
	 */
	@SerializedName("showloc")
	private int showloc = 1;

	@SerializedName("qustioncount")
	private int questionCount;

	@SerializedName("agreement")
	private Agreement agreement;

	@SerializedName("servicenum")
	private int serviceNum;

	@SerializedName("avgmoney")
	private String avgMoney;

	@SerializedName("avgscore")
	private String avgsCore;

	@SerializedName("qingsu")
	private ExpertProfile listener;

	@SerializedName("authinfo")
	private AuthInfo authinfo;

	@SerializedName("qq")
	private String qq;

	/**
	 * The default of -1 lets callers tell "key not sent" apart from an explicit 0 or 1 from the
	 * server.
	 */
	@SerializedName("hasService")
	private int hasService = -1;

	@SerializedName("jinfatie")
	private int jinfatie;

	@SerializedName("jinsiliao")
	private int jinsiliao;

	@SerializedName("longnum")
	private int longNum;

	public final int getLongNum() {
		return longNum;
	}

	public final void setLongNum(final int longNum) {
		this.longNum = longNum;
	}

	public final int getAge() {
		return age;
	}

	public final void setAge(final int age) {
		this.age = age;
	}

	/**
	 * AuthInfo is a nested holder that Gson fills from the "authinfo" object. Its getters and
	 * setters use camel-case names, while the JSON keys stay lowercase as they are written in the
	 * annotations.
	 */
	public static class AuthInfo {

		@SerializedName("address")
		private String address;

		@SerializedName("expertname")
		private String expertname;

		@SerializedName("cardid")
		private String cardid;

		@SerializedName("zfbnumber")
		private String zfbnumber;

		@SerializedName("certificatenum")
		private String certificatenum;

		@SerializedName("cnimg")
		private String cnimg;

		@SerializedName("zsimg")
		private String zsimg;

		@SerializedName("authimg1")
		private String authimg1;

		@SerializedName("authimg2")
		private String authimg2;

		@SerializedName("authimg3")
		private String authimg3;

		@SerializedName("appstoreimg")
		private String appstoreimg;

		public final String getAddress() {
			return address;
		}

		public final void setAddress(final String address) {
			this.address = address;
		}

		public final String getExpertName() {
			return expertname;
		}

		public final void setExpertName(final String expertname) {
			this.expertname = expertname;
		}

		public final String getCardId() {
			return cardid;
		}

		public final void setCardId(final String cardid) {
			this.cardid = cardid;
		}

		public final String getZfbNumber() {
			return zfbnumber;
		}

		public final void setZfbNumber(final String zfbnumber) {
			this.zfbnumber = zfbnumber;
		}

		public final String getCertificateNum() {
			return certificatenum;
		}

		public final void setCertificateNum(final String certificatenum) {
			this.certificatenum = certificatenum;
		}

		public final String getCnImg() {
			return cnimg;
		}

		public final void setCnImg(final String cnimg) {
			this.cnimg = cnimg;
		}

		public final String getZsImg() {
			return zsimg;
		}

		public final void setZsImg(final String zsimg) {
			this.zsimg = zsimg;
		}

		public final String getAuthImg1() {
			return authimg1;
		}

		public final void setAuthImg1(final String authimg1) {
			this.authimg1 = authimg1;
		}

		public final String getAuthImg2() {
			return authimg2;
		}

		public final void setAuthImg2(final String authimg2) {
			this.authimg2 = authimg2;
		}

		public final String getAuthImg3() {
			return authimg3;
		}

		public final void setAuthImg3(final String authimg3) {
			this.authimg3 = authimg3;
		}

		public final String getAppstoreImg() {
			return appstoreimg;
		}

		public final void setAppstoreImg(final String appstoreimg) {
			this.appstoreimg = appstoreimg;
		}


	}

	/**
	 * A null or empty geAnBi comes back as "0". The field is declared further down, under the key
	 * "geanbi".
	 */
	public final String getGeAnBi() {
		if (TextUtils.isEmpty(geAnBi)) {
			return "0";
		}
		return geAnBi;
	}

	/**
	 * The field starts as "0", but setMoney or the JSON can still leave it null or "". This check
	 * makes sure the result is never empty.
	 */
	public final String getMoney() {
		if (TextUtils.isEmpty(money)) {
			return "0";
		}
		return money;
	}

	// Numeric value of money, 0 when empty or not a number
	public final float getMoneyAmount() {
		if (TextUtils.isEmpty(money)) {
			return 0.0F;
		}
		// Float.parseFloat is reached only when StringHelper.isInteger or StringHelper.isNumeric
		// accepts the text. Any other text returns 0.0F instead of going on to the parse.
		if (!StringHelper.isInteger(money) && !StringHelper.isNumeric(money)) {
			return 0.0F;
		}
		// parseFloat throws NumberFormatException for text it cannot read. That means the helper
		// checks above are the only guard this method has before the parse.
		return Float.parseFloat(money);
	}

	/**
	 * This returns the nested user under "data" as it was parsed, and it is null when the response
	 * had no such key.
	 */
	public final UserInfo getData() {
		return data;
	}

	public final String getTxtoken() {
		return txtoken;
	}

	public final void setTxtoken(final String txtoken) {
		this.txtoken = txtoken;
	}

	public final int getMiddelNums() {
		return middelNums;
	}

	public final void setMiddelNums(final int middelNums) {
		this.middelNums = middelNums;
	}

	public final int getBadNums() {
		return badNums;
	}

	public final void setBadNums(final int badNums) {
		this.badNums = badNums;
	}

	public final String getSpecialty() {
		return specialty;
	}

	public final void setSpecialty(final String specialty) {
		this.specialty = specialty;
	}

	public final int getIsListener() {
		return isListener;
	}

	public final void setIsListener(final int isListener) {
		this.isListener = isListener;
	}

	/**
	 * Unlike the other is- flags in this class, this one checks for 2, so a stored value of 1
	 * gives false.
	 */
	public final boolean isIsListener() {
		return isListener == 2;
	}

	public final int getBandQq() {
		return bandQq;
	}

	public final void setBandQq(final int bandQq) {
		this.bandQq = bandQq;
	}

	public final boolean isBandQq() {
		return bandQq == 1;
	}

	public final int getBandWeibo() {
		return bandWeibo;
	}

	public final void setBandWeibo(final int bandWeibo) {
		this.bandWeibo = bandWeibo;
	}

	/**
	 * A null or empty rate comes back as "0". copyToListener copies the raw rate field, so an
	 * empty rate is never sent to the profile as "0".
	 */
	public final String getRate() {
		if (TextUtils.isEmpty(rate)) {
			return "0";
		}
		return rate;
	}

	public final void setRate(final String rate) {
		this.rate = rate;
	}

	public final int getQingsuAuthStatus() {
		return qingsuAuthStatus;
	}

	public final String getShareImg() {
		return shareImg;
	}

	public final void setShareImg(final String shareImg) {
		this.shareImg = shareImg;
	}

	public final int getShareClick() {
		return shareClick;
	}

	public final void setShareClick(final int shareClick) {
		this.shareClick = shareClick;
	}

	public final String getShareMsg() {
		return shareMsg;
	}

	public final void setShareMsg(final String shareMsg) {
		this.shareMsg = shareMsg;
	}

	public final String getShareUrl() {
		return shareUrl;
	}

	public final void setShareUrl(final String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public final String getShareShow() {
		return shareShow;
	}

	public final void setShareShow(final String shareShow) {
		this.shareShow = shareShow;
	}

	@SerializedName("addorder")
	private String addOrder;
	@SerializedName("rate")
	private String rate;

	@SerializedName("geanbi")
	private String geAnBi;

	public final void setGeAnBi(final String geAnBi) {
		this.geAnBi = geAnBi;
	}

	@SerializedName("records")
	private List<OrderRecordList.Data.OrderRecord> records;

	/**
	 * This returns the parsed list itself, not a copy, so a change a caller makes to it is seen by
	 * every later caller. It is null when the "records" key is absent.
	 */
	public final List<OrderRecordList.Data.OrderRecord> getRecords() {
		return records;
	}

	@SerializedName("answertel")
	private String answerTel;

	@SerializedName("authimgs")
	private List<HomeItem> authimgs;

	@SerializedName("orderweight")
	private int orderWeight;

	/**
	 * Gson converts the JSON number straight into a float. A missing key leaves 0.0F, and that
	 * reads the same as a real zero.
	 */
	@SerializedName("monthmoney")
	private float monthMoney;

	@SerializedName("todaymoney")
	private float todayMoney;

	@SerializedName("imreply")
	private float imreply;

	@SerializedName("imreplytime")
	private int imreplytime;

	@SerializedName("imreplyweight")
	private int imreplyweight;

	@SerializedName("avghousemoney")
	private float avgHouseMoney;

	@SerializedName("weixin")
	private String weiXin;

	@SerializedName("workJPG")
	private String workJPG;

	@SerializedName("workJPG1")
	private String workJPG1;

	@SerializedName("workJPG2")
	private String workJPG2;

	@SerializedName("workJPG3")
	private String workJPG3;

	@SerializedName("giftamount")
	private float giftAmount;

	@SerializedName("giftamountendtime")
	private String giftAmountEndTime;

	@SerializedName("moneyendtime")
	private String moneyEndTime;

	@SerializedName("articlenum")
	private int articleNum;

	@SerializedName("bankname")
	private String bankName;

	@SerializedName("bankbranch")
	private String bankBranch;

	@SerializedName("banknumber")
	private String bankNumber;

	@SerializedName("serviceTabName")
	private String serviceTabName;

	@SerializedName("newRegisterUsers")
	private List<RegisterResponse.RegisterUser> newRegisterUsers;

    /**
     * This returns the parsed list as it stands, which is null when "newRegisterUsers" was not
     * sent.
     */
    public final List<RegisterResponse.RegisterUser> getNewRegisterUsers() {
        return newRegisterUsers;
    }

	public final String getAnswerTel() {
		return answerTel;
	}

	public final void setAnswerTel(final String answerTel) {
		this.answerTel = answerTel;
	}

	public final List<HomeItem> getAuthimgs() {
		return authimgs;
	}

	public final void setAuthimgs(final List<HomeItem> authimgs) {
		this.authimgs = authimgs;
	}

	public final AuthInfo getAuthinfo() {
		return authinfo;
	}

	public final void setAuthinfo(final AuthInfo authinfo) {
		this.authinfo = authinfo;
	}

	public final List<HomeItem> getImgs() {
		return imgs;
	}

	public final void setImgs(final List<HomeItem> imgs) {
		this.imgs = imgs;
	}

	public final String getAvgMoney() {
		return avgMoney;
	}

	public final void setAvgMoney(final String avgMoney) {
		this.avgMoney = avgMoney;
	}

	/**
	 * A null or empty score string comes back as "0". The raw field stays a String, so callers
	 * that need a number must still parse it.
	 */
	public final String getAvgsCore() {
		if (TextUtils.isEmpty(avgsCore)) {
			return "0";
		}
		return avgsCore;
	}

	public final void setAvgsCore(final String avgsCore) {
		this.avgsCore = avgsCore;
	}

	public final int getOrderWeight() {
		return orderWeight;
	}

	public final void setOrderWeight(final int orderWeight) {
		this.orderWeight = orderWeight;
	}

	public final float getMonthMoney() {
		return monthMoney;
	}

	public final void setMonthMoney(final float monthMoney) {
		this.monthMoney = monthMoney;
	}

	public final float getTodayMoney() {
		return todayMoney;
	}

	public final void setTodayMoney(final float todayMoney) {
		this.todayMoney = todayMoney;
	}

	public final float getImreply() {
		return imreply;
	}

	public final void setImreply(final float imreply) {
		this.imreply = imreply;
	}

	public final int getImreplytime() {
		return imreplytime;
	}

	public final void setImreplytime(final int imreplytime) {
		this.imreplytime = imreplytime;
	}

	public final int getImreplyweight() {
		return imreplyweight;
	}

	public final void setImreplyweight(final int imreplyweight) {
		this.imreplyweight = imreplyweight;
	}

	public final float getAvgHouseMoney() {
		return avgHouseMoney;
	}

	public final void setAvgHouseMoney(final float avgHouseMoney) {
		this.avgHouseMoney = avgHouseMoney;
	}

	public final String getWeiXin() {
		return weiXin;
	}

	public final void setWeiXin(final String weiXin) {
		this.weiXin = weiXin;
	}

	public final void setWorkJPG(final String workJPG) {
		this.workJPG = workJPG;
	}

	public final void setWorkJPG1(final String workJPG1) {
		this.workJPG1 = workJPG1;
	}

	public final void setWorkJPG2(final String workJPG2) {
		this.workJPG2 = workJPG2;
	}

	public final void setWorkJPG3(final String workJPG3) {
		this.workJPG3 = workJPG3;
	}

	/**
	 * This getter and the three numbered ones below it each resolve their stored path through
	 * AppRouter.resolveUrl on every call. Their setters store the raw path.
	 */
	public final String getWorkJPG() {
		return AppRouter.getInstance().resolveUrl(workJPG);
	}

	public final String getWorkJPG1() {
		return AppRouter.getInstance().resolveUrl(workJPG1);
	}

	public final String getWorkJPG2() {
		return AppRouter.getInstance().resolveUrl(workJPG2);
	}

	public final String getWorkJPG3() {
		return AppRouter.getInstance().resolveUrl(workJPG3);
	}

	public final int getJinfatie() {
		return jinfatie;
	}

	public final void setJinfatie(final int jinfatie) {
		this.jinfatie = jinfatie;
	}

	public final int getJinsiliao() {
		return jinsiliao;
	}

	public final void setJinsiliao(final int jinsiliao) {
		this.jinsiliao = jinsiliao;
	}

	public final int getIspush() {
		return ispush;
	}

	public final void setIspush(final int ispush) {
		this.ispush = ispush;
	}

	/** The user's score and account status, which Expert.isHarass weighs. */
	@SerializedName("score")
	private int score;

	@SerializedName("status")
	private int status;

	public final int getScore() {
		return score;
	}

	public final int getStatus() {
		return status;
	}

	public final float getGiftAmount() {
		return giftAmount;
	}

	public final void setGiftAmount(final float giftAmount) {
		this.giftAmount = giftAmount;
	}

	public final String getGiftAmountEndTime() {
		return giftAmountEndTime;
	}

	/**
	 * This reads the same field as getGiftAmountEndTime, so the two names are interchangeable, and
	 * setGiftAmountEndTime changes both.
	 */
	public final String getGiftEndTime() {
		return giftAmountEndTime;
	}

	public final void setGiftAmountEndTime(final String giftAmountEndTime) {
		this.giftAmountEndTime = giftAmountEndTime;
	}

	public final String getMoneyEndTime() {
		return moneyEndTime;
	}

	/**
	 * This reads the same field as getMoneyEndTime, so the two names are interchangeable.
	 */
	public final String getMoneyExpireTime() {
		return moneyEndTime;
	}

	public final void setMoneyEndTime(final String moneyEndTime) {
		this.moneyEndTime = moneyEndTime;
	}

	public final void setMoney(final String money) {
		this.money = money;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(final String summary) {
		this.summary = summary;
	}

	public final String getMobile() {
		return mobile;
	}

	public final void setMobile(final String mobile) {
		this.mobile = mobile;
	}

	public final String getQq() {
		return qq;
	}

	public final void setQq(final String qq) {
		this.qq = qq;
	}

	public final String getBankName() {
		return bankName;
	}

	public final void setBankName(final String bankName) {
		this.bankName = bankName;
	}

	public final String getBankBranch() {
		return bankBranch;
	}

	public final void setBankBranch(final String bankBranch) {
		this.bankBranch = bankBranch;
	}

	public final String getBankNumber() {
		return bankNumber;
	}

	public final void setBankNumber(final String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public final int getAllView() {
		return allView;
	}

	public final void setAllView(final int allView) {
		this.allView = allView;
	}

	public final int getArticleNum() {
		return articleNum;
	}

	public final void setArticleNum(final int articleNum) {
		this.articleNum = articleNum;
	}

	public final int getDayView() {
		return dayView;
	}

	public final void setDayView(final int dayView) {
		this.dayView = dayView;
	}

	public final int getFreeAnswer() {
		return freeAnswer;
	}

	public final void setFreeAnswer(final int freeAnswer) {
		this.freeAnswer = freeAnswer;
	}

	public final int getUptime() {
		return uptime;
	}

	public final void setUptime(final int uptime) {
		this.uptime = uptime;
	}

	public final int getServiceNum() {
		return serviceNum;
	}

	public final void setServiceNum(final int serviceNum) {
		this.serviceNum = serviceNum;
	}

	public final String getServiceTabName() {
		return serviceTabName;
	}

	public final int getActiveOrderCount() {
		return activeOrderCount;
	}

	public final void setActiveOrderCount(final int activeOrderCount) {
		this.activeOrderCount = activeOrderCount;
	}

	public final int getPendingOrderCount() {
		return pendingOrderCount;
	}

	public final void setPendingOrderCount(final int pendingOrderCount) {
		this.pendingOrderCount = pendingOrderCount;
	}

	public final String getPublicPassword() {
		return publicPassword;
	}

	public final void setPublicPassword(final String publicPassword) {
		this.publicPassword = publicPassword;
	}

	public final int getBlackListCount() {
		return blackListCount;
	}

	public final void setBlackListCount(final int blackListCount) {
		this.blackListCount = blackListCount;
	}

	public final int getQuestionCount() {
		return questionCount;
	}

	public final void setQuestionCount(final int questionCount) {
		this.questionCount = questionCount;
	}

	public final int getCallHours() {
		return callHours;
	}

	public final void setCallHours(final int callHours) {
		this.callHours = callHours;
	}

	public final String getCardNum() {
		return cardNum;
	}

	public final void setCardNum(final String cardNum) {
		this.cardNum = cardNum;
	}

	public final int getRefreshInterval() {
		return refreshInterval;
	}

	public final void setRefreshInterval(final int refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	public final int getRestRemainingSeconds() {
		return restRemainingSeconds;
	}

	public final void setRestRemainingSeconds(final int restRemainingSeconds) {
		this.restRemainingSeconds = restRemainingSeconds;
	}

	public final String getRestTimeDescription() {
		return restTimeDescription;
	}

	public final void setRestTimeDescription(final String restTimeDescription) {
		this.restTimeDescription = restTimeDescription;
	}

	public final String getResttimename() {
		return resttimename;
	}

	public final void setResttimename(final String resttimename) {
		this.resttimename = resttimename;
	}

	public final int getCredit() {
		return credit;
	}

	public final void setCredit(final int credit) {
		this.credit = credit;
	}

	public final String getDiscount() {
		return discount;
	}

	public final void setDiscount(final String discount) {
		this.discount = discount;
	}

	public final String getExpertName() {
		return expertName;
	}

	public final void setExpertName(final String expertName) {
		this.expertName = expertName;
	}

	public final int getFans() {
		return fans;
	}

	public final void setFans(final int fans) {
		this.fans = fans;
	}

	public final int getGoodNums() {
		return goodNums;
	}

	public final void setGoodNums(final int goodNums) {
		this.goodNums = goodNums;
	}

	/**
	 * The result is -1 when the response had no "hasService" key. Otherwise it is the value the
	 * server sent.
	 */
	public final int getHasService() {
		return hasService;
	}

	public final void setShowloc(final int showloc) {
		this.showloc = showloc;
	}

	public final String getXieYiId() {
		return xieYiId;
	}

	public final void setXieYiId(final String xieYiId) {
		this.xieYiId = xieYiId;
	}

	/**
	 * A null or empty xinJiaBi comes back as "0", the same empty-text rule that getMoney and
	 * getAddOrder follow.
	 */
	public final String getXinJiaBi() {
		if (TextUtils.isEmpty(xinJiaBi)) {
			return "0";
		}
		return xinJiaBi;
	}

	public final void setXinJiaBi(final String xinJiaBi) {
		this.xinJiaBi = xinJiaBi;
	}

	public final int getXinneng() {
		return xinneng;
	}

	public final void setXinneng(final int xinneng) {
		this.xinneng = xinneng;
	}

	public final int getZanCount() {
		return zanCount;
	}

	public final void setZanCount(final int zanCount) {
		this.zanCount = zanCount;
	}

	public final int getFId() {
		return fId;
	}

	public final void setFId(final int fId) {
		this.fId = fId;
	}

	/**
	 * Gson reads this from the JSON key "fID", with that exact case. The getter and setter above
	 * can use it even though it is declared after them.
	 */
	@SerializedName("fID")
	private int fId;

	public final ExpertProfile getListener() {
		return listener;
	}

	public final void setListener(final ExpertProfile listener) {
		this.listener = listener;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(final String userId) {
		this.userId = userId;
	}

	/**
	 * This merges this user's profile data into listener, the ExpertProfile, and creates a new
	 * profile if listener is null. Each text field is copied only when the profile's own value is
	 * empty and this user's value is not. Already-set profile data therefore always wins, and
	 * calling the method twice changes nothing more. For example, if the profile's nickname is "B"
	 * and this user's nickname is "A", the profile keeps "B". If the profile's nickname is empty,
	 * it takes "A".
	 */
	public final void copyToListener() {
		// This flag records whether the profile was built here. Only a newly built profile gets
		// its invisible value from this user, because an existing profile keeps its own.
		boolean isCreate = false;
		if (listener == null) {
			listener = new ExpertProfile();
			isCreate = true;
		}

		// Both sides must be checked. Skipping the second test would let an empty value from this
		// user overwrite the profile's own empty value with "" in place of null, or the reverse.
		if (TextUtils.isEmpty(listener.getNickname())
				&& !TextUtils.isEmpty(nickname)) {
			listener.setNickname(nickname);
		}

		// The check reads the profile through getFaceJpgUrl, but what it copies is the raw faceJPG
		// field, not the resolved getFaceJPG. The profile therefore gets the same unresolved path
		// that this object stores.
		if (TextUtils.isEmpty(listener.getFaceJpgUrl())
				&& !TextUtils.isEmpty(faceJPG)) {
			listener.setFaceJPG(faceJPG);
		}

		if (TextUtils.isEmpty(listener.getXingXiangJpgUrl())
				&& !TextUtils.isEmpty(xingXiangJpg)) {
			listener.setXingXiangJpg(xingXiangJpg);
		}

		if (TextUtils.isEmpty(listener.getBirthday())
				&& !TextUtils.isEmpty(birthday)) {
			listener.setBirthday(birthday);
		}

		if (TextUtils.isEmpty(listener.getProvince())
				&& !TextUtils.isEmpty(province)) {
			listener.setProvince(province);
		}

		if (TextUtils.isEmpty(listener.getCity()) && !TextUtils.isEmpty(city)) {
			listener.setCity(city);
		}

		if (TextUtils.isEmpty(listener.getSummary())
				&& !TextUtils.isEmpty(summary)) {
			listener.setSummary(summary);
		}

		if (TextUtils.isEmpty(listener.getDetails())
				&& !TextUtils.isEmpty(details)) {
			listener.setDetails(details);
		}

		if (TextUtils.isEmpty(listener.getTitle())
				&& !TextUtils.isEmpty(title)) {
			listener.setTitle(title);
		}

		if (TextUtils.isEmpty(listener.getCompany())
				&& !TextUtils.isEmpty(company)) {
			listener.setCompany(company);
		}

		if (TextUtils.isEmpty(listener.getSpecialty())
				&& !TextUtils.isEmpty(specialty)) {
			listener.setSpecialty(specialty);
		}

		// The raw rate field is copied here, not getRate(). This way an empty rate on this side
		// never turns into "0" on the profile.
		if (TextUtils.isEmpty(listener.getRate())
				&& !TextUtils.isEmpty(rate)) {
			listener.setRate(rate);
		}

		// 男女
		if (listener.getSex() == 2) {
			// A profile sex of 2 counts as not set, and it is replaced only by a real 0 or 1. For
			// example, if this user's sex is the default 2, the profile stays at 2.
			if (sex == 0 || sex == 1) {
				listener.setSex(sex);
			}
		}

		// A profile auth of 0 counts as not set, and it takes any nonzero auth from this user. A
		// profile auth of 1 is never overwritten, even if this user's auth is 0.
		if (listener.getAuth() == 0) {
			if (auth != 0) {
				listener.setAuth(auth);
			}
		}

		// The same fill-if-zero rule applies to warn. A profile warn of 0 takes this user's value
		// only when that value is nonzero.
		if (listener.getWarn() == 0) {
			if (warn != 0) {
				listener.setWarn(warn);
			}
		}
		// Unlike every other field above, showloc is always overwritten. The profile ends up with
		// this user's value, which is 1 when the JSON left it out.
		listener.setShowloc(showloc);
		// invisible is not copied into a profile that existed before the call, so that profile's
		// own online or offline setting is kept.
		if (isCreate) {
			listener.setInvisible(this.invisible);
		}
	}

}
