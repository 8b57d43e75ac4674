/*
 * Gson model for a purchasable product that doubles as a list envelope, its "data" array parsing
 * into more PayProductEntity items. The three-argument constructor builds an item locally without
 * parsing.
 */
package com.peltavan.android.full.user.mine.entity;

import android.text.TextUtils;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * des:支付商品
 */
public class PayProductEntity extends ResBase {
    @SerializedName("money")
    private String money = "0";
    @SerializedName("id")
    private String id;
    @SerializedName("productname")
    private String productName;
    @SerializedName("data")
    private List<PayProductEntity> items;

    public PayProductEntity() {
    }

    public PayProductEntity(String id, String productName, String money) {
        this.id = id;
        this.productName = productName;
        this.money = money;
    }

    /**
     * Maps null or empty to "0", including a null passed to the three-argument constructor, so
     * callers always get a non-empty amount string.
     */
    public String getMoney() {
        if (TextUtils.isEmpty(money)) {
            return "0";
        }
        return money;
    }

    public String getProductName() {
        return productName;
    }

    public List<PayProductEntity> getData() {
        return items;
    }

    public String getId() {
        return id;
    }
}
