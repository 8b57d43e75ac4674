/*
 * Describes an expert's sellable service product, filled by Gson from JSON and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move the same
 * twelve fields plus the nested data list. They must stay in identical order and type, because a
 * Parcel is read back by position. The data list holds nested products of this same type, rebuilt
 * through CREATOR. getPrice returns "0" whenever the stored price is null or empty.
 */
package com.peltavan.android.full.user.consultation.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpertProductEntity extends ResBase implements Parcelable {

    /**
     * Accepts either "id" or "ID" as the JSON key.
     */
    @SerializedName(value = "id", alternate = "ID")
    private String id;
    @SerializedName("expertid")
    private String expertId;
    @SerializedName("price")
    private String price = "0";
    @SerializedName("servicedays")
    private int serviceDays;
    @SerializedName("mins")
    private int mins;
    @SerializedName("msgcount")
    private int msgCount;
    @SerializedName("description")
    private String description;
    @SerializedName("productname")
    private String productName;
    @SerializedName("sellcount")
    private int sellCount;
    /**
     * Stored as the raw int from the isenable key; getEnabled returns it as is, without turning it
     * into a boolean.
     */
    @SerializedName("isenable")
    private int enabled;
    @SerializedName("count")
    private String count;
    @SerializedName("tag")
    private int tag;
    @SerializedName("data")
    private List<ExpertProductEntity> data;

    public String getDescription() {
        return description;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getMins() {
        return mins;
    }

    public String getPrice() {
        return TextUtils.isEmpty(price) ? "0" : price;
    }

    public List<ExpertProductEntity> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public int getServiceDays() {
        return serviceDays;
    }

    public int getTag() {
        return tag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setServiceDays(int serviceDays) {
        this.serviceDays = serviceDays;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.expertId);
        parcel.writeString(this.price);
        parcel.writeInt(this.serviceDays);
        parcel.writeInt(this.mins);
        parcel.writeInt(this.msgCount);
        parcel.writeString(this.description);
        parcel.writeString(this.productName);
        parcel.writeInt(this.sellCount);
        parcel.writeInt(this.enabled);
        parcel.writeString(this.count);
        parcel.writeInt(this.tag);
        // A null list is written as a marker that createTypedArrayList reads back as null, so a
        // null data list stays null after the round trip.
        parcel.writeTypedList(data);
    }

    public ExpertProductEntity() {
    }

    protected ExpertProductEntity(Parcel parcel) {
        id = parcel.readString();
        expertId = parcel.readString();
        price = parcel.readString();
        serviceDays = parcel.readInt();
        mins = parcel.readInt();
        msgCount = parcel.readInt();
        description = parcel.readString();
        productName = parcel.readString();
        sellCount = parcel.readInt();
        enabled = parcel.readInt();
        count = parcel.readString();
        tag = parcel.readInt();
        // Uses this class's own CREATOR, so nested products are rebuilt recursively through this
        // same constructor.
        data = parcel.createTypedArrayList(CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero marks the parcel as carrying no file descriptors.
        return 0;
    }

    public static final Creator<ExpertProductEntity> CREATOR = new Creator<ExpertProductEntity>() {
        @Override
        public ExpertProductEntity createFromParcel(Parcel parcel) {
            return new ExpertProductEntity(parcel);
        }

        @Override
        public ExpertProductEntity[] newArray(int size) {
            return new ExpertProductEntity[size];
        }
    };
}
