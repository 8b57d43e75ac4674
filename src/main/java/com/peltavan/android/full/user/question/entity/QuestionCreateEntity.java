/*
 * Holds what the user enters when asking a question: message, image, age, sex, name visibility,
 * read type and reward money, under the Gson keys used to send it. showName, userReadType and
 * money start at -1 and keep it until a setter runs, and getMoney also turns a null or empty money
 * back into "-1". It is Parcelable on its own, not through ResBase, and writes msg first rather
 * than in declaration order.
 */
package com.peltavan.android.full.user.question.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class QuestionCreateEntity implements Parcelable {
    @SerializedName("sex")
    private int sex = 2;
    @SerializedName("age")
    private int age = 0;
    @SerializedName("showname")
    private int showName = -1;   // 默认 -1
    @SerializedName("userreadtype")
    private int userReadType = -1;   //默认 -1
    @SerializedName("money")
    private String money = "-1";   // 红包金额  默认  -1
    @SerializedName("msg")
    private String msg;
    @SerializedName("img")
    private String image;

    public QuestionCreateEntity() {
    }

    public int getAge() {
        return age;
    }

    public String getImage() {
        return image;
    }

    /**
     * Example: after setMoney("") or setMoney(null) this returns "-1"; "5" is returned unchanged.
     */
    public String getMoney() {
        if (TextUtils.isEmpty(money)) {
            return "-1";
        }
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public int getSex() {
        return sex;
    }

    public int getShowName() {
        return showName;
    }

    public int getUserReadType() {
        return userReadType;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShowName(int showName) {
        this.showName = showName;
    }

    public void setUserReadType(int userReadType) {
        this.userReadType = userReadType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        dest.writeInt(this.showName);
        dest.writeInt(this.userReadType);
        dest.writeString(this.money);
        dest.writeString(this.image);
    }

    /**
     * Reads back in writeToParcel's order, so money is read as the raw string and may be null.
     */
    protected QuestionCreateEntity(Parcel in) {
        this.msg = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
        this.showName = in.readInt();
        this.userReadType = in.readInt();
        this.money = in.readString();
        this.image = in.readString();
    }

    public static final Creator<QuestionCreateEntity> CREATOR = new Creator<QuestionCreateEntity>() {
        @Override
        public QuestionCreateEntity createFromParcel(Parcel source) {
            return new QuestionCreateEntity(source);
        }

        @Override
        public QuestionCreateEntity[] newArray(int size) {
            return new QuestionCreateEntity[size];
        }
    };
}
