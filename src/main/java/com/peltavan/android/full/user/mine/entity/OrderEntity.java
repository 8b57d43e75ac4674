/*
 * Gson model for a user order that also serves as the response envelope: its "data" array is
 * parsed into further OrderEntity items that getData returns. Getters return fields as parsed,
 * with two exceptions. getFaceJpgUrl turns a relative image path into a full URL, and getPrice
 * never returns null or empty. setStatus lets callers change the status locally after parsing.
 */
package com.peltavan.android.full.user.mine.entity;

import android.text.TextUtils;

import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * des:用户订单
 */
public class OrderEntity extends ResBase {
    @SerializedName("id")
    private String id;
    /**
     * Gson reads either "expertid" or "userid" into this field, and likewise for the name below,
     * so one class parses payloads using either key. Serializing writes only the primary key.
     */
    @SerializedName(value = "expertid", alternate = {"userid"})
    private String expertId;
    @SerializedName(value = "expertname", alternate = {"username"})
    private String expertName;
    @SerializedName("desc")
    private String desc;
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("endtime")
    private String endTime;
    @SerializedName("mins")
    private int mins;
    @SerializedName("usedmins")
    private int usedMins;
    @SerializedName("status")
    private int status;
    /**
     * The initializer keeps "0" when the key is missing. An explicit JSON null still overwrites
     * it, which getPrice covers.
     */
    @SerializedName("price")
    private String price = "0";
    @SerializedName("score")
    private int score;
    @SerializedName("reward")
    private int reward;
    @SerializedName("faceJPG")
    private String faceJpg;
    @SerializedName("refundmoney")
    private float refundMoney;
    @SerializedName("data")
    private List<OrderEntity> children;
    @SerializedName("productname")
    private String productName;

    public String getDesc() {
        return desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getExpertId() {
        return expertId;
    }

    public List<OrderEntity> getData() {
        return children;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the value unchanged when it is null, empty, the text "null", already absolute (http,
     * https, file) or under the local image directory. Otherwise it appends the value to the fixed
     * host prefix without adding a slash, so "a/b.jpg" becomes prefix plus "a/b.jpg".
     */
    public String getFaceJpgUrl() {
        // relative server paths get the image host prepended
        if (!TextUtils.isEmpty(faceJpg) && !faceJpg.startsWith("http://") && !faceJpg.startsWith("https://") && !faceJpg.startsWith("file://")
                && !"null".equals(faceJpg) && !faceJpg.startsWith(PathUtil.getImageDirPath())) {
            return "https://cdn.example/".concat(faceJpg);
        }
        return faceJpg;
    }

    public int getMins() {
        return mins;
    }

    public String getPrice() {
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public float getRefundMoney() {
        return refundMoney;
    }

    public int getReward() {
        return reward;
    }

    public int getScore() {
        return score;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getUsedMins() {
        return usedMins;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
