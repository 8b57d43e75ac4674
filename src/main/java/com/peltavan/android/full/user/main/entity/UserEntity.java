/*
 * Maps the user-profile JSON returned by the server into one Gson-bound object, and gives callers
 * display-ready values. Each private field is filled by Gson from the key named in its
 * @SerializedName annotation, so a key must match the server spelling exactly. The getters do
 * three kinds of work: some return the raw stored value, some turn an empty or missing string into
 * "0" or "", and some turn a numeric status code into a boolean. The image getters turn relative
 * file paths into remote addresses each time they are read, while the setters store exactly what
 * they are given. The info and data fields hold further UserEntity instances, so a single class
 * can read both a wrapped response and the profile itself.
 */
package com.peltavan.android.full.user.main.entity;

import unnamed.StringHelper;

import android.text.TextUtils;

import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description 个人信息实体对象
 */

public class UserEntity extends ResBase {

    public String getPwd() {
        return pwd;
    }

    public void setBandWeibo(int bandWeibo) {
        this.bandWeibo = bandWeibo;
    }

    public void setTodayMoney(float todayMoney) {
        this.todayMoney = todayMoney;
    }

    public String getQq() {
        return qq;
    }

    public void setBandWeixin(int bandWeixin) {
        this.bandWeixin = bandWeixin;
    }

    public void setUpTime(int upTime) {
        this.upTime = upTime;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * An absent or empty rate reads as "0", so callers can show it or parse it without a null
     * check. Any other text, numeric or not, is returned unchanged.
     */
    public String getRate() {
        if (TextUtils.isEmpty(rate)) {
            return "0";
        }
        return rate;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getBlackListCount() {
        return blackListCount;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setWarn(int warn) {
        this.warn = warn;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public int getCallHours() {
        return callHours;
    }

    public int getSex() {
        return sex;
    }

    public void setBlackListCount(int blackListCount) {
        this.blackListCount = blackListCount;
    }

    public void setWorkJpg(String workJpg) {
        this.workJpg = workJpg;
    }

    public void setCallHours(int callHours) {
        this.callHours = callHours;
    }

    public String getCardNum() {
        return cardNum;
    }

    public int getShareClick() {
        return shareClick;
    }

    public void setWorkJpg1(String workJpg1) {
        this.workJpg1 = workJpg1;
    }

    public String getCity() {
        return city;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setWorkJpg2(String workJpg2) {
        this.workJpg2 = workJpg2;
    }

    /**
     * Only the value 1 counts as authenticated. A missing key leaves auth at 0, which reads as
     * false, and so does any other code such as 2; use getAuth for the raw number.
     */
    public boolean isAuth() {
        return auth == 1;
    }

    public String getCompany() {
        return company;
    }

    public String getShareMsg() {
        return shareMsg;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setWorkJpg3(String workJpg3) {
        this.workJpg3 = workJpg3;
    }

    /**
     * Returns the nested object read from the "authinfo" key. It stays null when the response has
     * no such key, so callers must check it before reading its fields.
     */
    public ListenerAuth getAuthInfo() {
        return authInfo;
    }

    public String getShareShow() {
        return shareShow;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setXieYiId(String xieYiId) {
        this.xieYiId = xieYiId;
    }

    public int getCredit() {
        return credit;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setXinJiaBi(String xinJiaBi) {
        this.xinJiaBi = xinJiaBi;
    }

    public int getSmsChecked() {
        return smsChecked;
    }

    public void setDayView(int dayView) {
        this.dayView = dayView;
    }

    public void setXingXiangJpg(String xingXiangJpg) {
        this.xingXiangJpg = xingXiangJpg;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    /**
     * Returns the profile nested under the "data" key. It is null unless that key was present when
     * this object was parsed, so the outer instance and this one are separate objects with
     * separate fields.
     */
    public UserEntity getData() {
        return data;
    }

    public String getSummary() {
        return summary;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEnablePay(int enablePay) {
        this.enablePay = enablePay;
    }

    public int getDayView() {
        return dayView;
    }

    public float getTodayMoney() {
        return todayMoney;
    }

    public void setEnableMsgCount(int enableMsgCount) {
        this.enableMsgCount = enableMsgCount;
    }

    /**
     * Fills the field that Gson reads from the key "fID". Gson matches keys case by case, so a
     * response that sends "fid" in lower case leaves this value at 0.
     */
    public void setFId(int fId) {
        this.fId = fId;
    }

    public String getDetails() {
        return details;
    }

    public String getTxToken() {
        return txToken;
    }

    public void setEnableSms(int enableSms) {
        this.enableSms = enableSms;
    }

    public void setGiftAmountEndTime(int giftAmountEndTime) {
        this.giftAmountEndTime = giftAmountEndTime;
    }

    public int getUpTime() {
        return upTime;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public void setMoneyEndTime(int moneyEndTime) {
        this.moneyEndTime = moneyEndTime;
    }

    public String getDiscount() {
        return discount;
    }

    public String getUserId() {
        return userId;
    }

    public void setFaceJpg(String faceJpg) {
        this.faceJpg = faceJpg;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getVip() {
        return vip;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getEnableMsgCount() {
        return enableMsgCount;
    }

    public int getWarn() {
        return warn;
    }

    public void setFreeAnswer(int freeAnswer) {
        this.freeAnswer = freeAnswer;
    }

    public int getEnableSms() {
        return enableSms;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setGeAnBi(String geAnBi) {
        this.geAnBi = geAnBi;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getWorkJpg() {
        if (!TextUtils.isEmpty(workJpg) && !workJpg.startsWith("http://") && !workJpg.startsWith("https://") && !workJpg.startsWith("file://") && !"null".equals(workJpg) && !workJpg.startsWith(PathUtil.getLocalRootPath())) {
            return "https://files.example/".concat(workJpg);
        }
        return workJpg;
    }

    public void setGiftAmount(float giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setGoodNums(int goodNums) {
        this.goodNums = goodNums;
    }

    /**
     * Applies the same resolution rule as getWorkJpg to the second work photo. The prefix is added
     * again on every read and is never written back, so the field keeps the relative form.
     */
    public String getWorkJpg1() {
        if (!TextUtils.isEmpty(workJpg1) && !workJpg1.startsWith("http://") && !workJpg1.startsWith("https://") && !workJpg1.startsWith("file://") && !"null".equals(workJpg1) && !workJpg1.startsWith(PathUtil.getLocalRootPath())) {
            return "https://files.example/".concat(workJpg1);
        }
        return workJpg1;
    }

    /**
     * Resolves the avatar path with the same rule as the work photos. A path that setFaceJpg
     * stored under the local root path comes back as a local path, so a freshly chosen image shows
     * before any upload.
     */
    public String getFaceJpg() {
        if (!TextUtils.isEmpty(faceJpg) && !faceJpg.startsWith("http://") && !faceJpg.startsWith("https://") && !faceJpg.startsWith("file://") && !"null".equals(faceJpg) && !faceJpg.startsWith(PathUtil.getLocalRootPath())) {
            return "https://files.example/".concat(faceJpg);
        }
        return faceJpg;
    }

    /**
     * Same resolution rule as getWorkJpg, applied to the third work photo.
     */
    public String getWorkJpg2() {
        if (!TextUtils.isEmpty(workJpg2) && !workJpg2.startsWith("http://") && !workJpg2.startsWith("https://") && !workJpg2.startsWith("file://") && !"null".equals(workJpg2) && !workJpg2.startsWith(PathUtil.getLocalRootPath())) {
            return "https://files.example/".concat(workJpg2);
        }
        return workJpg2;
    }

    public void setImgs(List<VpImageEntity> imgs) {
        this.imgs = imgs;
    }

    /**
     * Same resolution rule as getWorkJpg, applied to the fourth work photo.
     */
    public String getWorkJpg3() {
        if (!TextUtils.isEmpty(workJpg3) && !workJpg3.startsWith("http://") && !workJpg3.startsWith("https://") && !workJpg3.startsWith("file://") && !"null".equals(workJpg3) && !workJpg3.startsWith(PathUtil.getLocalRootPath())) {
            return "https://files.example/".concat(workJpg3);
        }
        return workJpg3;
    }

    public void setIsQingSu(int isQingSu) {
        this.isQingSu = isQingSu;
    }

    public String getXieYiId() {
        return xieYiId;
    }

    public void setJinFaTie(int jinFaTie) {
        this.jinFaTie = jinFaTie;
    }

    public int getFans() {
        return fans;
    }

    /**
     * Null or empty becomes "0"; any other stored text is returned exactly as the server sent it.
     */
    public String getXinJiaBi() {
        if (TextUtils.isEmpty(xinJiaBi)) {
            return "0";
        }
        return xinJiaBi;
    }

    public void setJinSiLiao(int jinSiLiao) {
        this.jinSiLiao = jinSiLiao;
    }

    /**
     * Resolves the xingXiangJpg path with the same checks as the work photos. Relative values get
     * the remote prefix, and absolute, local or "null" values are returned untouched.
     */
    public String getXingXiangJpg() {
        if (!TextUtils.isEmpty(xingXiangJpg) && !xingXiangJpg.startsWith("http://") && !xingXiangJpg.startsWith("https://") && !xingXiangJpg.startsWith("file://") && !"null".equals(xingXiangJpg) && !xingXiangJpg.startsWith(PathUtil.getLocalRootPath())) {
            return "https://files.example/".concat(xingXiangJpg);

        }
        return xingXiangJpg;
    }

    public void setQingSu(ListenerEntity qingSu) {
        this.qingSu = qingSu;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setLongNum(int longNum) {
        this.longNum = longNum;
    }

    /**
     * The addorder value is kept as text. Empty or null reads as "0", so display code always gets
     * a non-empty string.
     */
    public String getAddOrder() {
        if (TextUtils.isEmpty(addOrder)) {
            return "0";
        }
        return addOrder;
    }

    public int getAge() {
        return age;
    }

    public int getFreeAnswer() {
        return freeAnswer;
    }

    public int getAllView() {
        return allView;
    }

    public int getEnablePay() {
        return enablePay;
    }

    public void setMiddleNums(int middleNums) {
        this.middleNums = middleNums;
    }

    public String getAnswerTel() {
        return answerTel;
    }

    public int getFId() {
        return fId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Null or empty reads as "0", matching the default used by the other numeric-text getters.
     */
    public String getGeAnBi() {
        if (TextUtils.isEmpty(geAnBi)) {
            return "0";
        }
        return geAnBi;
    }

    public int getGiftAmountEndTime() {
        return giftAmountEndTime;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public float getGiftAmount() {
        return giftAmount;
    }

    public int getMoneyEndTime() {
        return moneyEndTime;
    }

    public void setMonthMoney(float monthMoney) {
        this.monthMoney = monthMoney;
    }

    public int getGoodNums() {
        return goodNums;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<VpImageEntity> getImgs() {
        return imgs;
    }

    /**
     * Only 1 counts as bound, and any other code reads as false. The field can be filled from
     * either of two JSON keys, as set on its declaration.
     */
    public boolean isBandWeixin() {
        return bandWeixin == 1;
    }

    public void setOrderWeight(int orderWeight) {
        this.orderWeight = orderWeight;
    }

    /**
     * This flag compares against 2, not 1 as the other boolean getters do, so a stored 1 reads as
     * false here. getIsQingSu returns the raw code when the exact value matters.
     */
    public boolean isQingSu() {
        return isQingSu == 2;
    }

    /**
     * A guest (tourist) record carries no user id; a signed-in user always has one.
     */
    public boolean isTourist() {
        return TextUtils.isEmpty(userId);
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getAnswerWeight() {
        return answerWeight;
    }

    /**
     * Returns the profile nested under the "info" key, or null when the response had none. It is
     * filled independently of data and of this object's own fields.
     */
    public UserEntity getInfo() {
        return info;
    }

    /**
     * True only when warn is exactly 1, which the field comment gives as the has-warning state. 0
     * and any other value read as false.
     */
    public boolean isWarn() {
        return warn == 1;
    }

    public void setPublicPassword(String publicPassword) {
        this.publicPassword = publicPassword;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public int getIsQingSu() {
        return isQingSu;
    }

    public void setAddOrder(String addOrder) {
        this.addOrder = addOrder;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getAuth() {
        return auth;
    }

    public int getJinFaTie() {
        return jinFaTie;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public List<VpImageEntity> getAuthImgs() {
        return authImgs;
    }

    public int getJinSiLiao() {
        return jinSiLiao;
    }

    public void setAllView(int allView) {
        this.allView = allView;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public float getAvgHouseMoney() {
        return avgHouseMoney;
    }

    public ListenerEntity getQingSu() {
        return qingSu;
    }

    public void setAnswerTel(String answerTel) {
        this.answerTel = answerTel;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public int getLongNum() {
        return longNum;
    }

    public void setAnswerWeight(int answerWeight) {
        this.answerWeight = answerWeight;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getAvgMoney() {
        return avgMoney;
    }

    public int getMiddleNums() {
        return middleNums;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * An empty average score reads as "0". A non-empty score is returned as it is, and it is not
     * checked to be a number.
     */
    public String getAvgScore() {
        if (TextUtils.isEmpty(avgScore)) {
            return "0";
        }
        return avgScore;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setShareClick(int shareClick) {
        this.shareClick = shareClick;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getBadNums() {
        return badNums;
    }

    /**
     * Converts the money text to a float for arithmetic. Null or empty gives 0. The text is passed
     * to Float.parseFloat only when StringHelper.isNumeric accepts it, and anything it rejects
     * also gives 0. For example, "12.5" gives 12.5 if the helper accepts it, and "abc" gives 0.
     */
    public float getMoneyValue() {

        if (TextUtils.isEmpty(money)) {
            return 0;
        }

        // The helper check stands between the raw text and Float.parseFloat, so server text that
        // is not a number turns into 0 here instead of reaching the parse.
        if (StringHelper.isNumeric(money) || StringHelper.isNumeric(money)) {

            return Float.parseFloat(money);

        } else {
            return 0;
        }
    }

    public void setAuthImgs(List<VpImageEntity> authImgs) {
        this.authImgs = authImgs;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public int getBandQq() {
        return bandQq;
    }

    /**
     * This is the text form of the balance. Unlike getMoneyValue, it returns non-numeric text
     * unchanged and maps only null or empty to "0".
     */
    public String getMoney() {
        if (TextUtils.isEmpty(money)) {
            return "0";
        }
        return money;
    }

    public void setAuthInfo(ListenerAuth authInfo) {
        this.authInfo = authInfo;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public float getMonthMoney() {
        return monthMoney;
    }

    public void setAvgHouseMoney(float avgHouseMoney) {
        this.avgHouseMoney = avgHouseMoney;
    }

    public void setShareShow(String shareShow) {
        this.shareShow = shareShow;
    }

    public int getBandWeibo() {
        return bandWeibo;
    }

    /**
     * A missing nickname reads as an empty string, never null, so callers can show or join it
     * directly. Use isTourist, not this value, to tell a guest record apart.
     */
    public String getNickname() {
        if (TextUtils.isEmpty(nickname)) {
            return "";
        }
        return nickname;
    }

    public void setAvgMoney(String avgMoney) {
        this.avgMoney = avgMoney;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getBandWeixin() {
        return bandWeixin;
    }

    public int getOrderWeight() {
        return orderWeight;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public void setSmsChecked(int smsChecked) {
        this.smsChecked = smsChecked;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getProvince() {
        return province;
    }

    public void setBadNums(int badNums) {
        this.badNums = badNums;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getBankName() {
        return bankName;
    }

    public String getPublicPassword() {
        return publicPassword;
    }

    public void setBandQq(int bandQq) {
        this.bandQq = bandQq;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Gson fills this field from the "info" key. It has the same type as the outer object, so one
     * response can nest a full profile inside its outer object.
     */
    @SerializedName("info")
    private UserEntity info;

    /**
     * This is a second nested profile, filled from the "data" key. Which of info or data is set
     * depends on the response, and code reading a profile must pick the right one.
     */
    @SerializedName("data")
    private UserEntity data;

    @SerializedName("refreshinterval")
    private int refreshInterval; //接单间隔 单位秒，表示当设置3，表示3秒内只能接一个单，0时表示可以同时接多单

    @SerializedName("warn")
    private int warn;//0当前用户没有预警,1当前用户有预警

    @SerializedName("banknumber")
    private String bankNumber; //开户行卡号；

    @SerializedName("bankbranch")
    private String bankBranch; //开户行支行;

    @SerializedName("bankname")
    private String bankName; //开户行

    @SerializedName("uptime")
    private int upTime; //最后登陆时间

    @SerializedName("smschecked")
    private int smsChecked; //短信是否被验证过

    @SerializedName("specialty")
    private String specialty; //专长简介；

    @SerializedName("answertel")
    private String answerTel; //专家接听电话号码

    @SerializedName("birthday")
    private String birthday; //生日；

    @SerializedName("credit")
    private int credit; //用户积分；

    @SerializedName("goodnums")
    private int goodNums; //好评次数；

    /**
     * The JSON key is "middelnums" exactly as written here. Changing the string so it no longer
     * matches the server key leaves the count at 0.
     */
    @SerializedName("middelnums")
    private int middleNums; //中评次数；

    @SerializedName("badnums")
    private int badNums; //差评次数；

    @SerializedName("callhours")
    private int callHours; //0所有时间，1白天，2上班时间, 3晚上；

    /**
     * The default of 2 holds when the response has no "sex" key. Gson builds this class through
     * its implicit no-argument constructor, so field initialisers run before parsing.
     */
    @SerializedName("sex")
    private int sex = 2; //用户性别， 1、男， 2、女

    /**
     * Bound to the key "fID" with that exact casing. It uses 1 and 0 as described beside it, and
     * it has no boolean getter.
     */
    @SerializedName("fID")
    private int fId; //是否为关注状态； 1、表示已经关注，0、未关注；

    @SerializedName("answerweight")
    private int answerWeight; //服务权重

    @SerializedName("orderweight")
    private int orderWeight; //接单权重

    @SerializedName("longnum")
    private int longNum; //用户长期接单标志 1长期接单；

    @SerializedName("servicenum")
    private int serviceNum; //服务状态，1在线，2电话在线，3文字在线，0离线

    @SerializedName("zan_count")
    private int zanCount; //个人介绍点赞数；

    @SerializedName("txtoken")
    private String txToken;

    @SerializedName("dayview")
    private int dayView; //天浏览量

    @SerializedName("allview")
    private int allView; //总点击量

    @SerializedName("articlenum")
    private int articleNum;

    /**
     * Holds a raw code; isQingSu treats only 2 as true, so any change in the codes the server
     * sends must be matched there.
     */
    @SerializedName("isqingsu")
    private int isQingSu; //是否发送了清算

    /**
     * Starts as "0" so a response without "money" still reads as zero. An explicit null from the
     * server still replaces this default, and getMoney maps that null back to "0".
     */
    @SerializedName("money")
    private String money = "0";

    @SerializedName("xinjiabi")
    private String xinJiaBi;

    @SerializedName("geanbi")
    private String geAnBi;

    @SerializedName("todaymoney")
    private float todayMoney; //今日收入；

    @SerializedName("monthmoney")
    private float monthMoney; //30天收入；

    @SerializedName("giftamount")
    private float giftAmount; //礼金

    @SerializedName("giftamountendtime")
    private int giftAmountEndTime;

    @SerializedName("enablemsgcount")
    private int enableMsgCount; //剩余短信数；

    @SerializedName("enablepay")
    private int enablePay; //是否能提现

    @SerializedName("moneyendtime")
    private int moneyEndTime;

    @SerializedName("province")
    private String province; //省；

    @SerializedName("city")
    private String city; //市；

    @SerializedName("discount")
    private String discount; //最新优惠；

    @SerializedName("freeanswer")
    private int freeAnswer;

    /**
     * Stores the avatar path as sent or as set, often relative. getFaceJpg adds the remote prefix
     * on read, so code that writes this field back should use the raw setter value, not the
     * resolved getter value.
     */
    @SerializedName("faceJPG")
    private String faceJpg; //头像地址

    @SerializedName("workJPG")
    private String workJpg; //工作证1地址

    @SerializedName("workJPG1")
    private String workJpg1; //工作证2地址；

    @SerializedName("workJPG2")
    private String workJpg2; //工作证3地址

    @SerializedName("workJPG3")
    private String workJpg3; //工作证4地址

    @SerializedName("xingxiangjpg")
    private String xingXiangJpg; //形象照地址；

    /**
     * Gson builds this list from the "imgs" array. It stays null when the key is missing, and it
     * is not replaced with an empty list.
     */
    @SerializedName("imgs")
    private List<VpImageEntity> imgs;

    @SerializedName("authimgs")
    private List<VpImageEntity> authImgs;

    @SerializedName("qq")
    private String qq; //QQ号；

    @SerializedName("weixin")
    private String weixin; //微信；

    @SerializedName("company")
    private String company; //公司信息；

    @SerializedName("jinsiliao")
    private int jinSiLiao; //是否屏蔽私聊，1表示屏蔽；

    @SerializedName("jinfatie")
    private int jinFaTie; //是否屏蔽发帖，1表示屏蔽；

    @SerializedName("title")
    private String title;

    @SerializedName("userid")
    private String userId;

    @SerializedName("expertname")
    private String expertName;

    @SerializedName("details")
    private String details;

    @SerializedName("fans")
    private int fans;

    @SerializedName("enableSMS")
    private int enableSms; //1、只接受短信验证邮箱，手机(默认) 2、手机验证私聊；

    @SerializedName("xieyiid")
    private String xieYiId;

    @SerializedName("vip")
    private int vip;

    @SerializedName("qingsu")
    private ListenerEntity qingSu;

    @SerializedName("authinfo")
    private ListenerAuth authInfo;

    @SerializedName("bandweibo")
    private int bandWeibo; //微博是否绑定

    /**
     * Either "bandweixin" or "isbdweixin" fills this field, so older and newer responses both map
     * here. Its value is read as a flag by isBandWeixin.
     */
    @SerializedName(value = "bandweixin", alternate = "isbdweixin")
    private int bandWeixin; //微信是否绑定

    @SerializedName("bandqq")
    private int bandQq; //qq是否绑定

    @SerializedName("avgscore")
    private String avgScore; //平均分

    @SerializedName("addorder")
    private String addOrder; //加单率

    @SerializedName("sharemsg")
    private String shareMsg; //分享语；

    /**
     * The JSON key is spelled "qustioncount"; the field name differs from it. The key string must
     * match the server for the question count to be filled.
     */
    @SerializedName("qustioncount")
    private int questionCount;//问题数

    @SerializedName("shareclick")
    private int shareClick; //被分享数

    @SerializedName("shareurl")
    private String shareUrl; //分享链接

    @SerializedName("rate")
    private String rate; //真实率

    @SerializedName("avgmoney")
    private String avgMoney; //平均接单价格

    @SerializedName("avghousemoney")
    private float avgHouseMoney;

    @SerializedName("enable")
    private int enable;//0账号被封，1正常

    @SerializedName("blacklistcount")
    private int blackListCount; //黑名单个数

    @SerializedName("cardnum")
    private String cardNum;//身份证ID

    @SerializedName("publicpassword")
    private String publicPassword;//公众号密码

    /**
     * A raw authentication code that isAuth reduces to a boolean. A response without the key
     * leaves it at 0, which isAuth reports as not authenticated.
     */
    @SerializedName("auth")
    private int auth;//是否认证

    @SerializedName("shareimg")
    private String shareImg; //分享图片；

    @SerializedName("shareshow")
    private String shareShow; //前面带图片的分享文本

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("summary")
    private String summary;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("age")
    private int age;

    @SerializedName("pwd")
    private String pwd;

    /**
     * Holds the nested object under "authinfo". Gson fills its two string fields from "expertname"
     * and "cardid", and the outer class reaches it through getAuthInfo and setAuthInfo. It is
     * static, so Gson can build it without an outer UserEntity instance.
     */
    public static class ListenerAuth {
        @SerializedName("expertname")
        private String expertName;

        /**
         * This field is filled from the lower-case key "cardid". It is kept apart from the outer
         * cardNum field, which is read from "cardnum".
         */
        @SerializedName("cardid")
        private String cardId;

        public String getCardId() {
            return cardId;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }
    }
}
