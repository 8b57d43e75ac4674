/*
 * An image item that Gson fills from JSON, with a list of the same type able to nest under "data",
 * and that Android can pass between components as a Parcelable. getImg turns a bare relative name
 * into a full remote address and leaves full URLs, local paths and empty values alone.
 * writeToParcel and the Parcel constructor must list the same fields in the same order with the
 * same types, because a Parcel is read back strictly in sequence. CREATOR is what Android and
 * createTypedArrayList use to rebuild each item, nested ones included.
 */
package com.peltavan.android.full.user.publics.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VpImageEntity extends ResBase implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("expertid")
    private String expertId;

    @SerializedName("imginfo")
    private String imgInfo;

    /**
     * Gson fills this one field from either the "img" key or the "name" key.
     */
    @SerializedName(value = "img",alternate = {"name"})
    private String img;
    /**
     * This field has no annotation, but Gson still maps it by its field name. -1 stays as the
     * value when the key is absent.
     */
    private int imgRes = -1;
    @SerializedName("orderid")
    private String orderId;

    @SerializedName("inserttime")
    private String insertTime;

    @SerializedName("url")
    private String url;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    @SerializedName("data")
    private List<VpImageEntity> data;

    public List<VpImageEntity> getData() {
        return data;
    }

    public String getExpertId() {
        return expertId;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        if(!TextUtils.isEmpty(img) && !img.startsWith("http://") && !img.startsWith("https://") && !img.startsWith("file://") && !"null".equals(img) && !img.startsWith(PathUtil.getImageDirPath())) {
            return "https://res.example/".concat(img);
        }else{
            return img;
        }
    }

    public String getImgInfo() {
        return imgInfo;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.expertId);
        dest.writeString(this.imgInfo);
        // The raw field is written, not getImg(), so the prefix is not stored and is applied again
        // after unparceling.
        dest.writeString(this.img);
        dest.writeInt(this.imgRes);
        dest.writeString(this.orderId);
        dest.writeString(this.insertTime);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        // Only the fields declared in this class are written, so anything inherited from ResBase
        // does not cross the parcel. A null list is written as null, and createTypedArrayList
        // rebuilds it as null.
        dest.writeTypedList(this.data);
    }

    public VpImageEntity() {
    }

    protected VpImageEntity(Parcel in) {
        this.id = in.readString();
        this.expertId = in.readString();
        this.imgInfo = in.readString();
        this.img = in.readString();
        this.imgRes = in.readInt();
        this.orderId = in.readString();
        this.insertTime = in.readString();
        this.url = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.data = in.createTypedArrayList(VpImageEntity.CREATOR);
    }

    public static final Parcelable.Creator<VpImageEntity> CREATOR = new Parcelable.Creator<VpImageEntity>() {
        @Override
        public VpImageEntity createFromParcel(Parcel source) {
            return new VpImageEntity(source);
        }

        @Override
        public VpImageEntity[] newArray(int size) {
            return new VpImageEntity[size];
        }
    };

    public VpImageEntity(String img) {
        this.img = img;
    }
}
