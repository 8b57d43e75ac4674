/*
 * Holds one expert comment parsed by Gson, and also serves as the response wrapper whose data
 * field carries a list of the same type. The face image and the user name each accept either of
 * two JSON keys. getFaceJpgUrl turns a bare relative image path into a full URL, and getMoney
 * replaces an empty value with "0".
 */
package com.peltavan.android.full.user.consultation.entity;

import android.text.TextUtils;

import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpertCommentEntity extends ResBase {

    @SerializedName(value = "facejpg", alternate = "expertjpg")
    private String faceJpg;
    @SerializedName(value = "username", alternate = "expertname")
    private String userName;
    @SerializedName("content")
    private String content;
    @SerializedName("addtime")
    private String addTime;
    @SerializedName("money")
    private String money = "0";
    @SerializedName("score")
    private String score;
    @SerializedName("expertid")
    private String expertId;
    @SerializedName("data")
    private List<ExpertCommentEntity> data;

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public String getFaceJpgUrl() {
        // Only a non-empty relative path gets the prefix. Paths starting with http, https or file,
        // the literal text "null" and paths already under the local image directory come back
        // unchanged. Example: "a/b.jpg" returns with the fixed base URL in front.
        if (!TextUtils.isEmpty(faceJpg)
                && !faceJpg.startsWith("http://")
                && !faceJpg.startsWith("https://")
                && !faceJpg.startsWith("file://")
                && !"null".equals(faceJpg)
                && !faceJpg.startsWith(PathUtil.getImageDirPath())) {
            return "https://files.example/".concat(faceJpg);
        }
        return faceJpg;
    }

    public String getMoney() {
        return TextUtils.isEmpty(money) ? "0" : money;
    }

    public List<ExpertCommentEntity> getData() {
        return data;
    }

    public String getExpertId() {
        return expertId;
    }

    public String getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }
}
