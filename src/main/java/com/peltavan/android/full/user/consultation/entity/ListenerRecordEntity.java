/*
 * Holds one record with a nickname, an expert face image, a time, a billsec value and an amount,
 * all parsed by Gson. It also serves as the response wrapper whose data field lists records of the
 * same type. getExpertFaceJpgUrl puts a fixed base URL in front of a bare relative image path, and
 * getMoney falls back to "0" when the amount is empty.
 */
package com.peltavan.android.full.user.consultation.entity;

import android.text.TextUtils;

import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListenerRecordEntity extends ResBase {

    @SerializedName("id")
    private String id;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("expertfaceJPG")
    private String expertFaceJpg;
    @SerializedName("time")
    private String time;
    @SerializedName("billsec")
    private String billSec;
    @SerializedName("money")
    private String money = "0";
    @SerializedName("data")
    private List<ListenerRecordEntity> data;

    public String getBillSec() {
        return billSec;
    }

    public String getExpertFaceJpgUrl() {
        // A path gets the prefix only when it is non-empty and is not already an http, https or
        // file URL, the literal text "null", or a path under the local image directory.
        if (!TextUtils.isEmpty(expertFaceJpg)
                && !expertFaceJpg.startsWith("http://")
                && !expertFaceJpg.startsWith("https://")
                && !expertFaceJpg.startsWith("file://")
                && !"null".equals(expertFaceJpg)
                && !expertFaceJpg.startsWith(PathUtil.getImageDirPath())) {
            return "https://files.example/".concat(expertFaceJpg);
        }
        return expertFaceJpg;
    }

    public String getMoney() {
        return TextUtils.isEmpty(money) ? "0" : money;
    }

    public String getNickname() {
        return nickname;
    }

    public List<ListenerRecordEntity> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }
}
