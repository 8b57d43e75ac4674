/*
 * Holds one expert profile as parsed by Gson from an API response, building on ApiResponse2. Each
 * field is bound to a JSON key by @SerializedName and filled by reflection, and the accessors read
 * or overwrite those values after parsing. Most accessors return the stored value as is. The
 * exceptions: rate, money and avgscore read back as "0" when null or empty; isEnabled treats a
 * missing enable as on; the is-flags test for exactly 1; and the two Url getters pass stored paths
 * through AppRouter. LevelInfo and DetailItem model the nested level_info object, and the data key
 * can carry further profiles of this same type.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.util.List;

public class ExpertProfile extends ApiResponse2 {

    /**
     * Filled from "expertid", or from "ID" when the response uses that key instead; getUserId and
     * setUserId share this field.
     */
    @SerializedName(alternate = {"ID"}, value = "expertid")
    private String userId;

    @SerializedName("age")
    private int age;

    /**
     * Nested object under "education_verify", returned unchanged by getEducationVerify, and null
     * when the key is absent.
     */
    @SerializedName("education_verify")
    private EducationInfo education_verify;

    /**
     * Parsed into LevelInfo below; its own "level_name" is separate from the top-level levelName
     * field.
     */
    @SerializedName("level_info")
    private LevelInfo levelInfo;

    /**
     * Top-level "level_name"; getLevelName and setLevelName use this field, not the copy inside
     * levelInfo.
     */
    @SerializedName("level_name")
    private String levelName;

    /**
     * Typed as the SkillStatistics class nested in ExpertInfo, so the JSON shape must match that
     * class.
     */
    @SerializedName("skill_statistics")
    private ExpertInfo.SkillStatistics skill_statistics;

    /**
     * Returned as is by getSkillList, and null when "skilllist" is absent.
     */
    @SerializedName("skilllist")
    private List<IdNamePair> skilllist;

    /**
     * The list form under "specialtylist"; the plain "specialty" string further down is a separate
     * key.
     */
    @SerializedName("specialtylist")
    private List<NameNumberEntry> specialtyList;

    @SerializedName("status")
    private String status;

    @SerializedName("xingxiangjpg")
    private String xingXiangJpg;

    /**
     * The implicit no-arg constructor gives Gson a way to run this initializer, so the 2 stays
     * unless the response carries "sex".
     */
    @SerializedName("sex")
    private int sex = 2;

    /**
     * Starts at "0", but a response can still set it to null or empty; getRate covers that case.
     */
    @SerializedName("rate")
    private String rate = "0";

    /**
     * Parsed as float, so fractional values are kept; monthHours below works the same way.
     */
    @SerializedName("allhours")
    private float allHours;

    @SerializedName("monthhours")
    private float monthHours;

    /**
     * Same default as rate, with the same empty fallback in getMoney.
     */
    @SerializedName("money")
    private String money = "0";

    @SerializedName("discount_rate")
    private String discount_rate;

    @SerializedName("dayview")
    private int dayview;

    @SerializedName("allview")
    private int allview;

    /**
     * The key keeps its capitals, and Gson matches keys case-sensitively.
     */
    @SerializedName("enableSMS")
    private int enableSMS;

    @SerializedName("enablemsgcount")
    private int enableMsgCount;

    @SerializedName("invisible")
    private int invisible;

    @SerializedName("auth")
    private int auth;

    /**
     * No initializer here, so a missing "avgscore" stays null until getAvgsCore turns it into "0".
     */
    @SerializedName("avgscore")
    private String avgsCore;

    @SerializedName("avghousemoney")
    private String avghousemoney;

    @SerializedName("uptime")
    private int uptime;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("summary")
    private String summary;

    @SerializedName("details")
    private String details;

    @SerializedName("articlenum")
    private int articlenum;

    @SerializedName("title")
    private String title;

    @SerializedName("remark")
    private String remark;

    @SerializedName("faceJPG")
    private String faceJPG;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("addorder")
    private String addOrder;

    @SerializedName("company")
    private String company;

    @SerializedName("specialty")
    private String specialty;

    @SerializedName("city")
    private String city;

    @SerializedName("province")
    private String province;

    @SerializedName("orderweight")
    private int orderWeight;

    @SerializedName("answerweight")
    private int answerWeight;

    @SerializedName("imreplytime")
    private int imreplytime;

    @SerializedName("imreplyweight")
    private int imreplyweight;

    @SerializedName("imreply")
    private float imreply;

    @SerializedName("hunyin")
    private int hunyin;

    @SerializedName("roomid")
    private String roomid;

    @SerializedName("education_tag")
    private String education_tag;

    @SerializedName("avgmoney")
    private int avgmoney;

    @SerializedName("orderusernums")
    private int orderusernums;

    @SerializedName("servicenum")
    private int serviceNum;

    @SerializedName("feenum")
    private int feeNum;

    @SerializedName("answertel")
    private String answerTel;

    /**
     * Nested profiles of this same class, so a response wrapping several experts can be read
     * through getData on the outer object.
     */
    @SerializedName("data")
    private List<ExpertProfile> data;

    @SerializedName("goodnums")
    private int goodnums;

    /**
     * The annotation, not the Java name, decides which key is read, so "middelnums" must stay
     * spelled as the response sends it.
     */
    @SerializedName("middelnums")
    private int middelNums;

    @SerializedName("badnums")
    private int badNums;

    @SerializedName("iszhengshu")
    private int iszhengshu;

    @SerializedName("isguanzhu")
    private int isguanzhu;

    /**
     * Unlike most keys here, this one and "restTimeDescription" are camelCase in the JSON, and the
     * match is exact.
     */
    @SerializedName("restRemainingSeconds")
    private int restRemainingSeconds;
    @SerializedName("restTimeDescription")
    private String restTimeDescription;
    @SerializedName("resttimename")
    private String resttimename;
    /**
     * Declared long, so values beyond the int range still parse.
     */
    @SerializedName("restendtime")
    private long restendtime;

    @SerializedName("warn")
    private int warn;

    @SerializedName("isharass")
    private int isharass;

    @SerializedName("longnum")
    private int longNum;

    @SerializedName("loginstatus")
    private int loginstatus;

    @SerializedName("maxrate")
    private String maxrate;

    @SerializedName("minrate")
    private String minrate;

    @SerializedName("avgmin")
    private float avgmin;

    @SerializedName("freeanswer")
    private int freeAnswer;

    @SerializedName("flower")
    private int flower;

    @SerializedName("callhours")
    private int callhours;

    @SerializedName("weibonums")
    private int weibonums;

    /**
     * Defaults to 1 when the key is absent, unlike the other int flags here, which start at 0.
     */
    @SerializedName("showloc")
    private int showloc = 1;

    @SerializedName("geanbi")
    private String geanbi;

    @SerializedName("xinjiabi")
    private String xinjiabi;

    /**
     * Boxed Integer so that an absent key (null) can be told apart from an explicit 0; isEnabled
     * relies on that difference.
     */
    @SerializedName("enable")
    private Integer enable;

    @SerializedName("fans")
    private int fans;

    @SerializedName("external_consultation_duration")
    private int external_consultation_duration;

    @SerializedName("external_service_count")
    private int external_service_count;

    @SerializedName("credit")
    private int credit;

    @SerializedName("level")
    private int level;

    private String jiangfei;

    /**
     * One entry of LevelInfo's "detail_items" list, holding three string values that are read-only
     * once parsed.
     */
    public static class DetailItem {
        @SerializedName("name")
        private String name;

        @SerializedName("base")
        private String base;

        @SerializedName("score")
        private String score;

        public final String getName() {
            return name;
        }

        public final String getBase() {
            return base;
        }

        public final String getScore() {
            return score;
        }
    }

    /**
     * Shape of the "level_info" object; it has only getters, so its values come solely from
     * parsing.
     */
    public static class LevelInfo {
        @SerializedName("level")
        private int level;

        @SerializedName("level_name")
        private String levelName;

        /**
         * Null when "detail_items" is absent; getDetailItems returns it unchanged.
         */
        @SerializedName("detail_items")
        private List<DetailItem> detailItems;

        @SerializedName("level_score")
        private int levelScore;

        public final String getLevelName() {
            return levelName;
        }

        public final List<DetailItem> getDetailItems() {
            return detailItems;
        }

        public final int getLevelScore() {
            return levelScore;
        }
    }

    public final int getExternalServiceCount() {
        return external_service_count;
    }

    public final int getExternalConsultationDuration() {
        return external_consultation_duration;
    }

    public final int getAuth() {
        return auth;
    }

    public final int getEnableSMS() {
        return enableSMS;
    }

    public final List<IdNamePair> getSkillList() {
        return skilllist;
    }

    /**
     * Writes middelNums, the field read from "middelnums" and returned by getMiddelNums.
     */
    public final void setMiddelNums(int middelnums) {
        this.middelNums = middelnums;
    }

    public final String getJiangfei() {
        return jiangfei;
    }

    public final void setAuth(int auth) {
        this.auth = auth;
    }

    public final int getRestRemainingSeconds() {
        return restRemainingSeconds;
    }

    public final String getRestTimeDescription() {
        return restTimeDescription;
    }

    public final void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public final EducationInfo getEducationVerify() {
        return education_verify;
    }

    public final int getArticlenum() {
        return articlenum;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRestRemainingSeconds(int restRemainingSeconds) {
        this.restRemainingSeconds = restRemainingSeconds;
    }

    public final String getAddOrder() {
        return addOrder;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setEnableMsgCount(int enableMsgCount) {
        this.enableMsgCount = enableMsgCount;
    }

    public final void setAddOrder(String addOrder) {
        this.addOrder = addOrder;
    }

    public final List<NameNumberEntry> getSpecialtyList() {
        return specialtyList;
    }

    public final int getDayview() {
        return dayview;
    }

    public final String getStatus() {
        return status;
    }

    public final int getShowloc() {
        return showloc;
    }

    public final int getInvisible() {
        return invisible;
    }

    public final Integer getEnable() {
        return enable;
    }

    // a missing value counts as enabled
    public final boolean isEnabled() {
        // For example, null gives true, 0 gives false, and any other value, such as 1 or 2, gives
        // true.
        Integer enable = this.enable;
        return enable == null || enable.intValue() != 0;
    }

    /**
     * Only exactly 1 counts; 2 or -1 yields false while getAuth still returns the raw number.
     */
    public final boolean isAuth() {
        return auth == 1;
    }

    public final int getIsguanzhu() {
        return isguanzhu;
    }

    /**
     * Applies the same test to isguanzhu, which getIsguanzhu returns raw; setIsguanzhu(1) makes
     * this true.
     */
    public final boolean isFollowed() {
        return isguanzhu == 1;
    }

    /**
     * True only when iszhengshu == 1; with no setter, this always reflects the parsed value.
     */
    public final boolean isZhengshu() {
        return iszhengshu == 1;
    }

    /**
     * Reads the same field that getIsharass and setIsharass use.
     */
    public final boolean isHarass() {
        return isharass == 1;
    }

    public final int getIsharass() {
        return isharass;
    }

    public final int getLongNum() {
        return longNum;
    }

    public final int getLoginstatus() {
        return loginstatus;
    }

    public final String getMaxrate() {
        return maxrate;
    }

    public final String getMinrate() {
        return minrate;
    }

    public final float getAvgmin() {
        return avgmin;
    }

    public final int getFreeAnswer() {
        return freeAnswer;
    }

    public final int getFlower() {
        return flower;
    }

    public final int getWeibonums() {
        return weibonums;
    }

    public final int getWarn() {
        return warn;
    }

    public final String getGeanbi() {
        return geanbi;
    }

    public final String getXinjiabi() {
        return xinjiabi;
    }

    public final int getFans() {
        return fans;
    }

    public final String getUserId() {
        return userId;
    }

    public final int getSex() {
        return sex;
    }

    public final String getRate() {
        // TextUtils.isEmpty is true for null or length 0, so both read back as "0"; a blank string
        // such as " " is returned as it is.
        return TextUtils.isEmpty(rate) ? "0" : rate;
    }

    public final float getAllHours() {
        return allHours;
    }

    public final float getMonthHours() {
        return monthHours;
    }

    public final String getMoney() {
        // Same fallback as getRate, applied to money.
        return TextUtils.isEmpty(money) ? "0" : money;
    }

    public final String getAvghousemoney() {
        return avghousemoney;
    }

    public final String getDiscountRate() {
        return discount_rate;
    }

    public final int getAllview() {
        return allview;
    }

    public final String getAvgsCore() {
        // Same fallback; here it also covers a missing "avgscore", since the field has no default.
        return TextUtils.isEmpty(avgsCore) ? "0" : avgsCore;
    }

    public final String getSummary() {
        return summary;
    }

    public final String getDetails() {
        return details;
    }

    public final String getTitle() {
        return title;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getFaceJPG() {
        return faceJPG;
    }

    public final String getFaceJpgUrl() {
        // Resolves on each call, so a later setFaceJPG changes the result; getFaceJPG returns the
        // stored value untouched.
        return AppRouter.getInstance().resolveUrl(faceJPG);
    }

    public final String getBirthday() {
        return birthday;
    }

    public final String getCompany() {
        return company;
    }

    public final String getSpecialty() {
        return specialty;
    }

    public final String getCity() {
        return city;
    }

    public final String getProvince() {
        return province;
    }

    public final int getOrderWeight() {
        return orderWeight;
    }

    public final int getAnswerWeight() {
        return answerWeight;
    }

    public final int getImreplytime() {
        return imreplytime;
    }

    public final int getImreplyweight() {
        return imreplyweight;
    }

    public final float getImreply() {
        return imreply;
    }

    public final int getHunyin() {
        return hunyin;
    }

    public final String getLevelName() {
        return levelName;
    }

    public final LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public final int getLevel() {
        return level;
    }

    public final int getAge() {
        return age;
    }

    public final int getCallhours() {
        return callhours;
    }

    public final String getResttimename() {
        return resttimename;
    }

    public final long getRestendtime() {
        return restendtime;
    }

    public final int getAvgmoney() {
        return avgmoney;
    }

    public final int getOrderusernums() {
        return orderusernums;
    }

    public final int getServiceNum() {
        return serviceNum;
    }

    public final int getFeeNum() {
        return feeNum;
    }

    public final String getAnswerTel() {
        return answerTel;
    }

    /**
     * Null when the response has no "data" key; the stored list itself is returned, not a copy.
     */
    public final List<ExpertProfile> getData() {
        return data;
    }

    public final int getGoodnums() {
        return goodnums;
    }

    public final int getMiddelNums() {
        return middelNums;
    }

    public final int getBadNums() {
        return badNums;
    }

    public final int getEnableMsgCount() {
        return enableMsgCount;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setFaceJPG(String faceJPG) {
        this.faceJPG = faceJPG;
    }

    /**
     * Accepts null or ""; getRate will still report "0" for either.
     */
    public final void setRate(String rate) {
        this.rate = rate;
    }

    public final void setWarn(int warn) {
        this.warn = warn;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setShowloc(int showloc) {
        this.showloc = showloc;
    }

    public final void setEnableSMS(int enableSMS) {
        this.enableSMS = enableSMS;
    }

    public final void setDetails(String details) {
        this.details = details;
    }

    public final void setCredit(int credit) {
        this.credit = credit;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setAvgmin(float avgmin) {
        this.avgmin = avgmin;
    }

    public final void setAvgsCore(String avgsCore) {
        this.avgsCore = avgsCore;
    }

    public final void setGeanbi(String geanbi) {
        this.geanbi = geanbi;
    }

    public final void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public final void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public final void setResttimename(String resttimename) {
        this.resttimename = resttimename;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setOrderWeight(int orderWeight) {
        this.orderWeight = orderWeight;
    }

    public final void setLongNum(int longNum) {
        this.longNum = longNum;
    }

    public final void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final void setJiangfei(String jiangfei) {
        this.jiangfei = jiangfei;
    }

    public final void setIsguanzhu(int isguanzhu) {
        this.isguanzhu = isguanzhu;
    }

    public final void setIsharass(int isharass) {
        this.isharass = isharass;
    }

    public final void setImreplytime(int imreplytime) {
        this.imreplytime = imreplytime;
    }

    public final void setImreplyweight(int imreplyweight) {
        this.imreplyweight = imreplyweight;
    }

    public final void setImreply(float imreply) {
        this.imreply = imreply;
    }

    public final void setHunyin(int hunyin) {
        this.hunyin = hunyin;
    }

    public final void setGoodnums(int goodnums) {
        this.goodnums = goodnums;
    }

    public final void setFreeAnswer(int freeAnswer) {
        this.freeAnswer = freeAnswer;
    }

    public final void setFlower(int flower) {
        this.flower = flower;
    }

    public final void setFeeNum(int feeNum) {
        this.feeNum = feeNum;
    }

    public final void setFans(int fans) {
        this.fans = fans;
    }

    /**
     * Calling setEnable(null) makes isEnabled return true again.
     */
    public final void setEnable(Integer enable) {
        this.enable = enable;
    }

    public final void setBadNums(int badNums) {
        this.badNums = badNums;
    }

    public final void setAnswerWeight(int answerWeight) {
        this.answerWeight = answerWeight;
    }

    public final void setAllHours(float allHours) {
        this.allHours = allHours;
    }

    public final void setWeibonums(int weibonums) {
        this.weibonums = weibonums;
    }

    /**
     * As with setRate, an empty value is masked by getMoney.
     */
    public final void setMoney(String money) {
        this.money = money;
    }

    public final void setMonthHours(float monthHours) {
        this.monthHours = monthHours;
    }

    public final void setMinrate(String minrate) {
        this.minrate = minrate;
    }

    public final void setMaxrate(String maxrate) {
        this.maxrate = maxrate;
    }

    public final void setRestTimeDescription(String restTimeDescription) {
        this.restTimeDescription = restTimeDescription;
    }

    public final void setRestendtime(long restendtime) {
        this.restendtime = restendtime;
    }

    public final void setAnswerTel(String answerTel) {
        this.answerTel = answerTel;
    }

    public final int getCredit() {
        return credit;
    }

    public final String getXingXiangJpg() {
        return xingXiangJpg;
    }

    public final String getXingXiangJpgUrl() {
        // Same resolution as getFaceJpgUrl, applied to xingXiangJpg.
        return AppRouter.getInstance().resolveUrl(xingXiangJpg);
    }

    public final void setXingXiangJpg(String xingXiangJpg) {
        this.xingXiangJpg = xingXiangJpg;
    }

    public final ExpertInfo.SkillStatistics getSkillStatistics() {
        return skill_statistics;
    }
}
