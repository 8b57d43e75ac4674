/*
 * Models one answer to a question as Gson reads it from the server, and carries it between Android
 * components as a Parcelable. Gson fills the annotated fields by their JSON keys, while localKey
 * and extra have no key of their own and have setters. writeToParcel and the Parcel constructor
 * handle the same fields in the same order. An answer may hold another AnswerEntity under "data",
 * which is parcelled recursively.
 */
package com.peltavan.android.full.user.question.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.PrefsCache;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class AnswerEntity extends ResBase implements Parcelable {

    @SerializedName("qid")
    private String questionId;  //问题ID
    @SerializedName("aid")
    private String answerId;    //回答ID
    @SerializedName("eighteenjin")
    private int eighteenFlag;    //是否需要屏蔽的标志
    @SerializedName("uid")
    private String userId;      //用户ID
    @SerializedName("uname")
    private String userName;    //用户名称
    @SerializedName("facejpg")
    private String faceUrl;     //用户头像
    @SerializedName("showname")
    private int showName;   // 是否显示名称
    @SerializedName("answertime")
    private String answerTime; // 回答时间
    /**
     * A second answer under the "data" key; null when absent, and written with writeParcelable, so
     * it may itself hold a further one.
     */
    @SerializedName("data")
    private AnswerEntity nestedAnswer;
    @SerializedName("isjincheack")
    private int bannedCheck;//是否屏蔽此回答
    @SerializedName("zan")
    private int likeCount;//赞数量
    @SerializedName("iszan")
    private int liked;  //是否已赞
    @SerializedName("answertime2")
    private String answerTime2; // 回答时间
    private String localKey;
    private String extra;   //扩展字段
    @SerializedName("status")
    private int status;     // 1: the viewer may delete this answer

    public AnswerEntity() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public AnswerEntity getNestedAnswer() {
        return nestedAnswer;
    }

    public String getFaceUrl() {
        String url = faceUrl;
        if (!TextUtils.isEmpty(faceUrl)){
            if (!faceUrl.startsWith("http://") && !faceUrl.startsWith("https://")
                    && !faceUrl.startsWith("file://") && !"null".equals(faceUrl) && !faceUrl.startsWith(PathUtil.getImageDirPath())) {
                url = "https://files.example/" + faceUrl;
            } else {
                url =  faceUrl;
            }
        }
        return url;
    }

    /**
     * msg is not declared in this class, so this is the field inherited from ResBase; it is
     * parcelled too, just before status.
     */
    public String getMsg() {
        return msg;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getExtra() {
        return extra;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLocalKey() {
        return localKey;
    }

    /**
     * True when the cached preference forces names to show, otherwise only when the server sent
     * showname 1; 0 or any other value hides the name.
     */
    public boolean isShowName() {
        return PrefsCache.getInstance().isShowNameAlways() || showName == 1;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only 1 counts as liked; a missing key leaves 0, which reads as not liked.
     */
    public boolean isLiked() {

        return liked == 1;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        // 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor; adding, dropping or moving
        // a field on one side alone shifts every later value.
        dest.writeString(this.localKey);
        dest.writeString(this.answerId);
        dest.writeString(this.questionId);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.faceUrl);
        dest.writeString(this.answerTime);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.eighteenFlag);
        dest.writeInt(this.bannedCheck);
        dest.writeInt(this.liked);
        dest.writeString(this.answerTime2);
        dest.writeInt(this.showName);
        dest.writeString(this.extra);
        // A null nested answer is written as a null marker and read back as null.
        dest.writeParcelable(this.nestedAnswer, flags);
        dest.writeString(this.msg);
        dest.writeInt(this.status);
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setShowName(int showName) {
        this.showName = showName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Reads each field back in exactly the order writeToParcel wrote it.
     */
    protected AnswerEntity(Parcel in) {
        this.localKey = in.readString();
        this.answerId = in.readString();
        this.questionId = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.faceUrl = in.readString();
        this.answerTime = in.readString();
        this.likeCount = in.readInt();
        this.eighteenFlag = in.readInt();
        this.bannedCheck = in.readInt();
        this.liked = in.readInt();
        this.answerTime2 = in.readString();
        this.showName = in.readInt();
        this.extra = in.readString();
        // Passes this class's loader so the nested answer's CREATOR can be found when
        // unparcelling.
        this.nestedAnswer = in.readParcelable(AnswerEntity.class.getClassLoader());
        this.msg = in.readString();
        this.status = in.readInt();
    }

    /**
     * Rebuilds answers from a Parcel, including those inside BaseQuestionEntity's typed answer
     * list.
     */
    public static final Creator<AnswerEntity> CREATOR = new Creator<AnswerEntity>() {
        @Override
        public AnswerEntity createFromParcel(Parcel source) {
            return new AnswerEntity(source);
        }

        @Override
        public AnswerEntity[] newArray(int size) {
            return new AnswerEntity[size];
        }
    };
}
