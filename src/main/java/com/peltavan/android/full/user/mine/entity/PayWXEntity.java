/*
 * Gson fills this type from a pay answer. The outer object keeps the nested "data" object, which
 * is itself a PayWXEntity. That inner object carries the fields of a WeChat pay request under
 * their wire names: appid, partnerid, prepayid, package, noncestr, timestamp and sign.
 */
package com.peltavan.android.full.user.mine.entity;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

/**
 * des:微信支付预付单: the fields of WeChat's pay request, under "data" of the answer.
 */
public class PayWXEntity extends ResBase {
    /**
     * Same type as the outer answer, so the pay fields are read from getData(), not from the outer
     * object.
     */
    @SerializedName("data")
    private PayWXEntity data;
    @SerializedName("appid")
    private String appId;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;
    /**
     * The wire key is "package", which is a Java keyword, so the field needs a different name.
     */
    @SerializedName("package")
    private String packageValue;
    @SerializedName("noncestr")
    private String nonceStr;
    /**
     * Kept as a String, in whatever form the server sends it, not as a number.
     */
    @SerializedName("timestamp")
    private String timeStamp;
    @SerializedName("sign")
    private String sign;

    /**
     * Null when the answer carried no "data" object.
     */
    public PayWXEntity getData() {
        return data;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
