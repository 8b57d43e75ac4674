/*
 * Models a question as Gson reads it from the server: asker details, reward money, counters,
 * flags, timestamps, the answers given and the experts who answered. Most flags are ints that
 * getters turn into booleans by comparing with 1 or 0, and a few getters tidy server strings such
 * as the avatar path, money, image list and accept rate. writeToParcel and the Parcel constructor
 * cover every declared field plus the inherited msg in one fixed order, with the answers parcelled
 * through AnswerEntity.CREATOR. QuestionEntity and QuestionListEntity extend it to wrap one
 * question or a list under "data".
 */
package com.peltavan.android.full.user.question.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.PrefsCache;
import com.peltavan.android.full.user.publics.util.PathUtil;
import unnamed.StringHelper;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseQuestionEntity extends ResBase implements Parcelable {
    @SerializedName("userID")
    private String userId;  // 用户ID
    @SerializedName("username")
    private String userName;    //用户名称
    /**
     * Gson fills this from "facejpg", or from "userfacejpg" when the JSON uses that key instead.
     */
    @SerializedName(alternate = "userfacejpg", value = "facejpg")
    private String faceUrl; //用户头像
    @SerializedName("qid")
    private String questionId;  //问题ID
    /**
     * Initial values such as this 2 survive when the JSON omits the key, because Gson builds the
     * object through the no-argument constructor.
     */
    @SerializedName("sex")
    private int sex = 2;   // 性别
    /**
     * Kept as the raw server string; getMoneyValue parses it and falls back to 0.
     */
    @SerializedName("money")
    private String money = "0";     //红包金额
    @SerializedName("reward")
    private float reward; //积分
    @SerializedName("showname")
    private int showName;   // 是否显示名称
    @SerializedName("userreadtype")
    private int userReadType;       //用户阅读类型（0 - 公开）
    @SerializedName("bbcount")
    private int bbCount = 0;
    @SerializedName("ishold")   //悬赏标记：1 悬赏
    private int hold;
    @SerializedName("answercount")  //回复人数
    private int answerCount;
    @SerializedName("readcount")  //阅读人数
    private int readCount;
    @SerializedName("evaluate")   //是否点评
    private int evaluate;
    @SerializedName("zan_count")  //点赞数
    private int zanCount;
    @SerializedName("vip")  //VIP标志
    private int vip;
    @SerializedName("answermsg")  //问题内容
    private String answerMsg;
    @SerializedName("eighteenjin")
    private int eighteenFlag;    //是否需要屏蔽的标志
    @SerializedName("needread")
    private int needRead;       //是否需要阅读
    @SerializedName("loginstatus")
    private int loginStatus = 0;       //用户是否需要重新登录标志
    @SerializedName("logintime")
    private String loginTime;


    @SerializedName("answer")  //问题回复
    private List<AnswerEntity> answers;
    @SerializedName("answerexpert")
    private String answerExpert;
    @SerializedName("answerheardjpg")  // 回答人头像
    private String answerHeadImage;
    @SerializedName("answerid")  //回复消息ID
    private String answerId;
    @SerializedName("answertime")  // 回答时间
    private String answerTime;
    @SerializedName("zuiwentime")
    private int latestTime;
    @SerializedName("inserttime")
    private String insertTime;
    @SerializedName("newtime")
    private String newTime;
    @SerializedName("updatetime")
    private String updateTime;
    @SerializedName("readtime")  //问题阅读时间
    private String readTime;
    @SerializedName("newuser")  //新用户提问标记
    private int newUser;
    @SerializedName("needtoscore")
    private int needToScore;
    @SerializedName("type1")
    private int questionType;   //问题类型
    @SerializedName("status")
    private int status; //问题状态
    @SerializedName("useranswertype")
    private int userAnswerType;     //代表阅读时是否回答完毕的标志

    @SerializedName("expertlist")  //问题已回复专家列表
    private List<String> expertList;
    // What a shared question shows: its page, summary and title.
    @SerializedName("linkurl")
    private String linkUrl;
    @SerializedName("summary")
    private String summary;
    @SerializedName("title")
    private String title;
    @SerializedName("img")  //问题图片，逗号分隔
    private String images;
    @SerializedName("questionnum")  //提问人的提问数
    private int questionCount;
    @SerializedName("answernum")  //提问人的解答数
    private int userAnswerCount;
    /**
     * Kept as a string; getAcceptRate maps null or empty to "0".
     */
    @SerializedName("rate")  //提问人的采纳率
    private String acceptRate = "0";

    public BaseQuestionEntity() {
    }

    public String getUserName() {
        return userName;
    }

    public int getVip() {
        return vip;
    }

    public boolean isHold() {
        return hold == 1;
    }

    /**
     * Public only for type 0; a missing key leaves 0, which also reads as public.
     */
    public boolean isUserReadPublic() {
        return userReadType == 0;
    }

    public boolean isNewUser() {
        return newUser == 1;
    }

    /**
     * Same rule as AnswerEntity.isShowName: the cached always-show preference wins, otherwise only
     * showname 1 shows the name.
     */
    public boolean isShowName() {
        return PrefsCache.getInstance().isShowNameAlways() || showName == 1;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setHold(int hold) {
        this.hold = hold;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public List<AnswerEntity> getAnswers() {
        return answers;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getAnswerMsg() {
        return answerMsg;
    }

    public int getBbCount() {
        return bbCount;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public List<String> getExpertList() {
        return expertList;
    }

    /**
     * Gives the same result as AnswerEntity.getFaceUrl with the test inverted: absolute URLs,
     * local image paths and "null" pass through, anything else gets the fixed host prefix.
     * Example: "u/1.png" becomes the prefixed URL; an empty value is returned as is.
     */
    public String getFaceUrl() {
        String url = faceUrl;
        if (!TextUtils.isEmpty(faceUrl)) {
            if (faceUrl.startsWith("http://") || faceUrl.startsWith("https://")
                    || faceUrl.startsWith("file://") || "null".equals(faceUrl) || faceUrl.startsWith(PathUtil.getImageDirPath())) {
                url = faceUrl;
            } else {
                url = "https://files.example/" + faceUrl;
            }
        }
        return url;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoginTime() {
        return loginTime;
    }

    /**
     * Falls back to 0 for null, empty, or text StringHelper accepts as neither integer nor
     * numeric. Example: "12.5" gives 12.5f, "abc" gives 0f.
     */
    public float getMoneyValue() {
        if (TextUtils.isEmpty(money)) {
            return 0f;
        }
        if (StringHelper.isInteger(money) || StringHelper.isNumeric(money)) {
            return Float.parseFloat(money);
        } else {
            return 0f;
        }
    }

    public String getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * The text of the newest answer, or null while the question has none.
     */
    public String getAnswerContent() {
        // Checks only the last element: if it is null the result is null even when earlier answers
        // exist. Example: with two answers this returns the second one's getMsg().
        if (answers == null || answers.isEmpty() || answers.get(answers.size() - 1) == null) {
            return null;
        }
        return answers.get(answers.size() - 1).getMsg();
    }

    public int getReadCount() {
        return readCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the contract with the Parcel constructor; any change must be made
        // on both sides at the same position.
        dest.writeInt(this.vip);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.questionId);
        dest.writeString(this.faceUrl);
        dest.writeInt(this.sex);
        dest.writeInt(this.hold);
        dest.writeInt(this.bbCount);
        dest.writeString(this.money);
        dest.writeFloat(this.reward);
        dest.writeInt(this.answerCount);
        dest.writeInt(this.readCount);
        dest.writeString(this.answerExpert);
        dest.writeInt(this.showName);
        dest.writeInt(this.evaluate);
        dest.writeInt(this.zanCount);
        dest.writeString(this.answerMsg);
        dest.writeInt(this.latestTime);
        dest.writeString(this.insertTime);
        dest.writeString(this.newTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.readTime);
        dest.writeInt(this.newUser);
        dest.writeString(this.answerTime);
        dest.writeInt(this.needRead);
        dest.writeInt(this.userReadType);
        dest.writeString(this.answerHeadImage);
        dest.writeString(this.answerId);
        dest.writeInt(this.needToScore);
        dest.writeInt(this.loginStatus);
        dest.writeString(this.loginTime);
        dest.writeInt(this.questionType);
        dest.writeInt(this.userAnswerType);
        dest.writeInt(this.status);
        dest.writeInt(this.eighteenFlag);
        dest.writeString(this.linkUrl);
        dest.writeString(this.summary);
        dest.writeString(this.title);
        dest.writeString(this.images);
        dest.writeInt(this.questionCount);
        dest.writeInt(this.userAnswerCount);
        dest.writeString(this.acceptRate);
        dest.writeString(this.msg);
        // The two lists go last; a null list is written as a -1 count and comes back null.
        dest.writeTypedList(this.answers);
        dest.writeStringList(this.expertList);
    }

    /**
     * The question's pictures, in the order they were added; empty when it has none.
     */
    public List<String> getImages() {
        // A new list on each call, so callers may change it without touching the stored string.
        List<String> list = new java.util.ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            // Splits on commas and drops empty pieces and the literal "null". Example:
            // "a.jpg,,null,b.jpg" gives [a.jpg, b.jpg].
            for (String path : images.split(",")) {
                if (!TextUtils.isEmpty(path) && !"null".equals(path)) {
                    list.add(path);
                }
            }
        }
        return list;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getUserAnswerCount() {
        return userAnswerCount;
    }

    public String getAcceptRate() {
        // Never returns null or empty: a missing rate reads as "0".
        return TextUtils.isEmpty(acceptRate) ? "0" : acceptRate;
    }

    public int getSex() {
        return sex;
    }

    public int getShowName() {
        return showName;
    }

    public int getStatus() {
        return status;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Builds a bare question holding only its ID; every other field keeps its initial value.
     */
    public BaseQuestionEntity(String questionId) {
        this.questionId = questionId;
    }

    public BaseQuestionEntity(String questionId, String insertTime) {
        this.questionId = questionId;
        this.insertTime = insertTime;
    }

    /**
     * Mirrors writeToParcel read for read; answers are rebuilt through AnswerEntity.CREATOR and
     * experts as a string list.
     */
    protected BaseQuestionEntity(Parcel in) {
        this.vip = in.readInt();
        this.userId = in.readString();
        this.userName = in.readString();
        this.questionId = in.readString();
        this.faceUrl = in.readString();
        this.sex = in.readInt();
        this.hold = in.readInt();
        this.bbCount = in.readInt();
        this.money = in.readString();
        this.reward = in.readFloat();
        this.answerCount = in.readInt();
        this.readCount = in.readInt();
        this.answerExpert = in.readString();
        this.showName = in.readInt();
        this.evaluate = in.readInt();
        this.zanCount = in.readInt();
        this.answerMsg = in.readString();
        this.latestTime = in.readInt();
        this.insertTime = in.readString();
        this.newTime = in.readString();
        this.updateTime = in.readString();
        this.readTime = in.readString();
        this.newUser = in.readInt();
        this.answerTime = in.readString();
        this.needRead = in.readInt();
        this.userReadType = in.readInt();
        this.answerHeadImage = in.readString();
        this.answerId = in.readString();
        this.needToScore = in.readInt();
        this.loginStatus = in.readInt();
        this.loginTime = in.readString();
        this.questionType = in.readInt();
        this.userAnswerType = in.readInt();
        this.status = in.readInt();
        this.eighteenFlag = in.readInt();
        this.linkUrl = in.readString();
        this.summary = in.readString();
        this.title = in.readString();
        this.images = in.readString();
        this.questionCount = in.readInt();
        this.userAnswerCount = in.readInt();
        this.acceptRate = in.readString();
        this.msg = in.readString();
        this.answers = in.createTypedArrayList(AnswerEntity.CREATOR);
        this.expertList = in.createStringArrayList();
    }

    /**
     * Rebuilds a BaseQuestionEntity from a Parcel through the protected constructor.
     */
    public static final Creator<BaseQuestionEntity> CREATOR = new Creator<BaseQuestionEntity>() {
        @Override
        public BaseQuestionEntity createFromParcel(Parcel source) {
            return new BaseQuestionEntity(source);
        }

        @Override
        public BaseQuestionEntity[] newArray(int size) {
            return new BaseQuestionEntity[size];
        }
    };
}
