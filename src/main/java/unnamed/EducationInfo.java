/*
 * Education record whose fields map to JSON keys through Gson's SerializedName and which moves
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the twelve fields in the same order and with the same types, or values shift into the wrong
 * fields. Only the String fields have getters; the int and long fields are carried through JSON
 * and parcels without accessors.
 */
package unnamed;

import android.os.Parcel;
import com.google.gson.annotations.SerializedName;
import android.os.Parcelable;

public class EducationInfo implements Parcelable {
    /**
     * Parcel rebuilds instances through CREATOR. It delegates to the Parcel constructor, and
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<EducationInfo> CREATOR = new Parcelable.Creator<EducationInfo>() {
        @Override // android.os.Parcelable.Creator
        public final EducationInfo createFromParcel(Parcel in) {
            return new EducationInfo(in);
        }

        @Override // android.os.Parcelable.Creator
        public final EducationInfo[] newArray(int size) {
            return new EducationInfo[size];
        }
    };
    /**
     * String fields start empty, so an instance built with the no-arg constructor begins with
     * empty strings rather than nulls. The numeric fields start at zero.
     */
    @SerializedName("degree_text")
    private String degree_text = "";
    @SerializedName("degree_level")
    private int degree_level;
    @SerializedName("education_display")
    private String education_display = "";
    @SerializedName("graduation_status")
    private int graduation_status;
    @SerializedName("graduation_text")
    private String graduation_text = "";
    @SerializedName("major")
    private String major = "";
    @SerializedName("school_name")
    private String school_name = "";
    @SerializedName("school_short_name")
    private String school_short_name = "";
    @SerializedName("school_tag")
    private int school_tag;
    @SerializedName("school_tag_name")
    private String school_tag_name = "";
    @SerializedName("verified_time")
    private long verified_time;
    @SerializedName("verified_time_text")
    private String verified_time_text = "";

    public EducationInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: short name, school name, major, degree
     * level and text, graduation status and text, school tag and tag name, display text, then
     * verified time and its text. readString can return null, so any of the strings may be null
     * after this.
     */
    public EducationInfo(Parcel in) {
        this.school_short_name = in.readString();
        this.school_name = in.readString();
        this.major = in.readString();
        this.degree_level = in.readInt();
        this.degree_text = in.readString();
        this.graduation_status = in.readInt();
        this.graduation_text = in.readString();
        this.school_tag = in.readInt();
        this.school_tag_name = in.readString();
        this.education_display = in.readString();
        this.verified_time = in.readLong();
        this.verified_time_text = in.readString();
    }

    /**
     * Each String getter maps a null field to an empty string, so callers need no null checks.
     */
    public final String getSchoolShortName() {
        String str = this.school_short_name;
        return str == null ? "" : str;
    }

    public final String getSchoolName() {
        String str = this.school_name;
        return str == null ? "" : str;
    }

    public final String getMajor() {
        String str = this.major;
        return str == null ? "" : str;
    }

    public final String getDegreeText() {
        String str = this.degree_text;
        return str == null ? "" : str;
    }

    public final String getSchoolTagName() {
        String str = this.school_tag_name;
        return str == null ? "" : str;
    }

    public final String getGraduationText() {
        String str = this.graduation_text;
        return str == null ? "" : str;
    }

    public final String getEducationDisplay() {
        String str = this.education_display;
        return str == null ? "" : str;
    }

    public final String getVerifiedTimeText() {
        String str = this.verified_time_text;
        return str == null ? "" : str;
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be added at the same position in the Parcel constructor, with a
     * matching read method.
     */
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.school_short_name);
        dest.writeString(this.school_name);
        dest.writeString(this.major);
        dest.writeInt(this.degree_level);
        dest.writeString(this.degree_text);
        dest.writeInt(this.graduation_status);
        dest.writeString(this.graduation_text);
        dest.writeInt(this.school_tag);
        dest.writeString(this.school_tag_name);
        dest.writeString(this.education_display);
        dest.writeLong(this.verified_time);
        dest.writeString(this.verified_time_text);
    }
}
