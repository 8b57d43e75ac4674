/*
 * Carries web-link and share data between Android components as a Parcelable, with public fields
 * that callers set directly. writeToParcel and the Parcel constructor must keep the same field
 * order and types, because the Parcel is read back in the order it was written.
 */
package com.peltavan.android.full.user.publics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltavan.android.netlib.bean.ResBase;

/**
 * 分享实体类
 */
public class WebLinkUrlEntity extends ResBase implements Parcelable {
    public String applinkurl, pagetitle,content , imgurl;
    public int urlType = 0;
    public byte[] parameter=null;
    /**
     * isShare starts false and isDirectFinish starts true. Both travel as single bytes, 1 for true
     * and 0 for false, and any non-zero byte reads back as true.
     */
    public boolean isShare,isDirectFinish=true;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.applinkurl);
        dest.writeString(this.pagetitle);
        dest.writeString(this.content);
        dest.writeString(this.imgurl);
        dest.writeInt(this.urlType);
        // writeByteArray and createByteArray keep a null array as null, so parameter may still be
        // null after unparceling.
        dest.writeByteArray(parameter);
        dest.writeByte((byte) (this.isShare ? 1 : 0));
        dest.writeByte((byte) (this.isDirectFinish ? 1 : 0));
    }

    public WebLinkUrlEntity() {
    }

    protected WebLinkUrlEntity(Parcel in) {
        this.applinkurl = in.readString();
        this.pagetitle = in.readString();
        this.content = in.readString();
        this.imgurl = in.readString();
        this.urlType = in.readInt();
        this.parameter = in.createByteArray();
        this.isShare = in.readByte() != 0;
        this.isDirectFinish = in.readByte() != 0;
    }

    public static final Creator<WebLinkUrlEntity> CREATOR = new Creator<WebLinkUrlEntity>() {
        @Override
        public WebLinkUrlEntity createFromParcel(Parcel source) {
            return new WebLinkUrlEntity(source);
        }

        @Override
        public WebLinkUrlEntity[] newArray(int size) {
            return new WebLinkUrlEntity[size];
        }
    };
}
