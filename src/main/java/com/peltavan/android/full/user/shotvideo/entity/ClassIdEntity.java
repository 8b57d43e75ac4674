/*
 * Wraps an id and an optional nested instance of the same type, read from the "data" key, for Gson
 * deserialization and Parcel transport.
 */
package com.peltavan.android.full.user.shotvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ClassIdEntity extends ResBase implements Parcelable {
    @SerializedName("id")
    private String entityId;
    @SerializedName("data")
    private ClassIdEntity nestedData;

    protected ClassIdEntity(Parcel in) {
        entityId = in.readString();
        // Reads the nested instance recursively with this class's loader, and writeParcelable
        // below must stay in step. A null nested value is written and read back as null.
        nestedData = in.readParcelable(ClassIdEntity.class.getClassLoader());
    }

    public ClassIdEntity getNestedData() {
        return nestedData;
    }

    public String getId() {
        return entityId;
    }

    public static final Creator<ClassIdEntity> CREATOR = new Creator<ClassIdEntity>() {
        @Override
        public ClassIdEntity createFromParcel(Parcel in) {
            return new ClassIdEntity(in);
        }

        @Override
        public ClassIdEntity[] newArray(int size) {
            return new ClassIdEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entityId);
        dest.writeParcelable(nestedData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
