/*
 * Models a listener's profile as parsed by Gson, with each field bound to a JSON key through
 * @SerializedName. The data key holds a list of this same type, so one instance can stand for a
 * whole list response. Most getters return fields as stored. getRate, getAvgScore and getMoney
 * turn null or empty text into "0". getFaceUrl and getPortraitUrl prepend a fixed CDN base to bare
 * file names on every read. Setters write fields directly with no checks.
 */
package com.peltavan.android.full.user.main.entity;

import android.text.TextUtils;

import com.peltavan.android.full.user.consultation.entity.ExpertSpecialtyEntity;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 倾听者model
 */
public class ListenerEntity extends ResBase {
    /** 用户ID */
    @SerializedName("expertid")
    private String expertId;

    /** 用户昵称 */
    @SerializedName("nickname")
    private String nickname;

    /** 头像 */
    @SerializedName("faceJPG")
    private String faceJpg;

    /** 倾听者职称 */
    @SerializedName("title")
    private String title;

    /** 所属公司 */
    @SerializedName("company")
    private String company;

    /** 性别 */
    @SerializedName("sex")
    private int sex = 2;

    /** 倾听者擅长 */
    @SerializedName("specialty")
    private String specialty;

    /** 倾听者简介 */
    @SerializedName("summary")
    private String summary;

    /** 总时间(小时为单位) */
    @SerializedName("allhours")
    private float allHours;

    /** 当月累计时间(小时为单位) */
    @SerializedName("monthhours")
    private float monthHours;

    /** 倾听者信用度 */
    @SerializedName("credit")
    private int credit;

    /** 评价分数 */
    @SerializedName("avgscore")
    private String avgScore;

    /** 认证状态（-1 认证失败 1 已认证） */
    @SerializedName("auth")
    private int auth;

    /** 倾听者形象照 */
    @SerializedName("xingxiangjpg")
    private String portraitJpg;

    /** 倾听者评级 */
    @SerializedName("rate")
    private String rate = "0";

    /** 账户余额 */
    @SerializedName("money")
    private String money = "0";

    /**
     * Like the other int and float fields without an initializer, this stays 0 when the response
     * omits its key, so a missing value and a real 0 look the same.
     */
    @SerializedName("freeanswer")
    private int freeAnswer;

    @SerializedName("warn")
    private int warn;

    /**
     * As a float, this keeps a fractional JSON number such as 3.5, whereas Gson rejects a
     * fractional value for the int fields.
     */
    @SerializedName("avgmin")
    private float avgMin;

    /** 倾听者系统权重(优先级) */
    @SerializedName("orderweight")
    private int orderWeight;

    /** 应答系数 */
    @SerializedName("answerweight")
    private int answerWeight;

    /**
     * Kept as a String, so the value passes through as the server sends it; Gson also accepts a
     * JSON number here and stores its text.
     */
    @SerializedName("addorder")
    private String addOrder;

    //场次
    @SerializedName("servicenum")
    private int serviceNum;

    @SerializedName("badnums")
    private int badNums;

    @SerializedName("goodnums")
    private int goodNums;

    /**
     * The JSON key keeps the spelling middelnums while the field is middleNums. The field can be
     * renamed freely, but the annotation string has to match the server key exactly, case
     * included.
     */
    @SerializedName("middelnums")
    private int middleNums;

    @SerializedName("enablemsgcount")
    private int enableMsgCount;

    /**
     * Like status, jiangfei, specialtyList and dataList, this has a getter but no setter, so only
     * JSON parsing fills it.
     */
    @SerializedName("loginstatus")
    private int loginStatus;

    @SerializedName("answertel")
    private String answerTel;

    @SerializedName("status")
    private String status;//状态

    @SerializedName("hunyin")
    private int marriageStatus;

    @SerializedName("flower")
    private int flower;

    /**
     * geAnBi and jiangfei are returned as stored, without the "0" fallback that getMoney applies,
     * so either may be null.
     */
    @SerializedName("geanbi")
    private String geAnBi;

    @SerializedName("jiangfei")
    private String jiangfei;

    @SerializedName("fans")
    private int fans;

    @SerializedName("isguanzhu")
    private int isGuanzhu;//1：已关注

    @SerializedName("feenum")
    private int feeNum;

    /**
     * Gson builds this list of ExpertSpecialtyEntity from a JSON array and leaves it null when the
     * key is missing, so getSpecialtyList can return null.
     */
    @SerializedName("specialtylist")
    private List<ExpertSpecialtyEntity> specialtyList;

    @SerializedName("remark")
    private String remark;

    @SerializedName("longnum")
    private int longNum;

    @SerializedName("age")
    private int age;

    /**
     * Holds nested records of this class under the data key; each element goes through the same
     * field mapping as the outer object.
     */
    @SerializedName("data")
    private List<ListenerEntity> dataList;

    /**
     * The key enableSMS is mixed-case, like faceJPG; Gson matches names case-sensitively, so the
     * server must send exactly this spelling.
     */
    @SerializedName("enableSMS")
    private int enableSms;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("details")
    private String details;

    /** 本地字段，不参与解析 */
    private String intro;

    public int getFeeNum() {
        return feeNum;
    }

    public String getAddOrder() {
        return addOrder;
    }

    public int getFlower() {
        return flower;
    }

    public int getOrderWeight() {
        return orderWeight;
    }

    public int getFreeAnswer() {
        return freeAnswer;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getAnswerTel() {
        return answerTel;
    }

    public String getGeAnBi() {
        return geAnBi;
    }

    public String getJiangfei() {
        return jiangfei;
    }

    public int getMarriageStatus() {
        return marriageStatus;
    }

    public int getAnswerWeight() {
        return answerWeight;
    }

    public int getWarn() {
        return warn;
    }

    public int getGoodNums() {
        return goodNums;
    }

    public int getMiddleNums() {
        return middleNums;
    }

    public int getBadNums() {
        return badNums;
    }

    public String getExpertId() {
        return expertId;
    }

    /**
     * Returns 2 unless the JSON or setSex supplied another value, because the field starts at 2
     * and nothing in this class interprets it.
     */
    public int getSex() {
        return sex;
    }

    public String getNickname() {
        return nickname;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public int getEnableMsgCount() {
        return enableMsgCount;
    }

    public int getCredit() {
        return credit;
    }

    public float getAllHours() {
        return allHours;
    }

    public float getMonthHours() {
        return monthHours;
    }

    public boolean isFollowed() {
        // Only the exact value 1 counts as followed; the default 0, or values such as 2 or -1,
        // give false.
        return isGuanzhu == 1;
    }

    /** 1 验证通过 -1 验证未通过 */
    public boolean isAuthed() {
        return auth == 1;
    }

    /**
     * Any auth value other than 1 and -1, such as the default 0, makes both isAuthed and
     * isAuthRejected return false.
     */
    public boolean isAuthRejected() {
        return auth == -1;
    }

    public String getTitle() {
        return title;
    }

    public String getRate() {
        // Covers a JSON null or "" that overwrote the "0" initializer, and also setRate(null). Any
        // other text, such as "4.5", is returned unchanged with no numeric check. getAvgScore and
        // getMoney apply the same rule.
        if(TextUtils.isEmpty(rate)){
            return "0";
        }
        return rate;
    }

    public String getPortraitUrl() {
        if (!TextUtils.isEmpty(portraitJpg) && !portraitJpg.startsWith("http://") && !portraitJpg.startsWith("https://") && !portraitJpg.startsWith("file://")
                && !"null".equals(portraitJpg)&&!portraitJpg.startsWith(PathUtil.getImageDirPath())) {
            return "https://yun.cdn.example/".concat(portraitJpg);
        }
        return portraitJpg;
    }

    public String getCompany() {
        return company;
    }

    public float getAvgMin() {
        return avgMin;
    }

    public String getAvgScore() {
        if(TextUtils.isEmpty(avgScore)){
            return "0";
        }
        return avgScore;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getSummary() {
        return summary;
    }

    public String getMoney() {
        if(TextUtils.isEmpty(money)){
            return "0";
        }
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public List<ExpertSpecialtyEntity> getSpecialtyList() {
        return specialtyList;
    }

    public int getLongNum() {
        return longNum;
    }

    public int getAge() {
        return age;
    }

    public String getFaceUrl() {
        // Applies the same prefix rule as getPortraitUrl, but to faceJpg. The two methods share no
        // code, so a change to one rule has to be copied to the other.
        if (!TextUtils.isEmpty(faceJpg) && !faceJpg.startsWith("http://") && !faceJpg.startsWith("https://") && !faceJpg.startsWith("file://")
                && !"null".equals(faceJpg)&&!faceJpg.startsWith(PathUtil.getImageDirPath())) {
            return "https://yun.cdn.example/".concat(faceJpg);
        }
        return faceJpg;
    }

    public List<ListenerEntity> getData() {
        // Returns the field itself rather than a copy, so a caller that edits the list changes
        // this object's data.
        return dataList;
    }

    public int getFans() {
        return fans;
    }

    public int getEnableSms() {
        return enableSms;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public int getAuth() {
        return auth;
    }

    public String getCity() {
        return city;
    }

    public String getDetails() {
        return details;
    }

    public String getIntro() {
        return intro;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAddOrder(String addOrder) {
        this.addOrder = addOrder;
    }

    public void setAllHours(float allHours) {
        this.allHours = allHours;
    }

    public void setAnswerTel(String answerTel) {
        this.answerTel = answerTel;
    }

    public void setAnswerWeight(int answerWeight) {
        this.answerWeight = answerWeight;
    }

    /**
     * Only 1 and -1 change what isAuthed and isAuthRejected report.
     */
    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setAvgMin(float avgMin) {
        this.avgMin = avgMin;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public void setBadNums(int badNums) {
        this.badNums = badNums;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEnableMsgCount(int enableMsgCount) {
        this.enableMsgCount = enableMsgCount;
    }

    public void setEnableSms(int enableSms) {
        this.enableSms = enableSms;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    /**
     * Stores either a bare name or a full URL; getFaceUrl decides on each read whether to prefix
     * it.
     */
    public void setFaceJpg(String faceJpg) {
        this.faceJpg = faceJpg;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFeeNum(int feeNum) {
        this.feeNum = feeNum;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public void setFreeAnswer(int freeAnswer) {
        this.freeAnswer = freeAnswer;
    }

    public void setGeAnBi(String geAnBi) {
        this.geAnBi = geAnBi;
    }

    public void setGoodNums(int goodNums) {
        this.goodNums = goodNums;
    }

    public void setMarriageStatus(int marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Passing 1 makes isFollowed return true; any other value makes it false.
     */
    public void setIsGuanzhu(int isGuanzhu) {
        this.isGuanzhu = isGuanzhu;
    }

    public void setLongNum(int longNum) {
        this.longNum = longNum;
    }

    public void setMiddleNums(int middleNums) {
        this.middleNums = middleNums;
    }

    public void setMonthHours(float monthHours) {
        this.monthHours = monthHours;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderWeight(int orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWarn(int warn) {
        this.warn = warn;
    }

    public void setPortraitJpg(String portraitJpg) {
        this.portraitJpg = portraitJpg;
    }
}
