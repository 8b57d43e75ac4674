/*
 * Gson model whose "data" object parses into another PayALiEntity, so the envelope and the payload
 * share one class. orderString is read from whichever instance getOrderString is called on.
 */
package com.peltavan.android.full.user.mine.entity;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

/**
 * des:支付宝复合实体
 */
public class PayALiEntity extends ResBase {
    @SerializedName("data")
    private PayALiEntity payResult;
    @SerializedName("orderString")
    private String orderString;

    public PayALiEntity getPayResult() {
        return payResult;
    }

    public String getOrderString() {
        return orderString;
    }
}
