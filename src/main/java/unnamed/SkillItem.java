/*
 * Skill entry that Gson reads from JSON using the snake_case names in the annotations, and that
 * moves between Android components as a Parcelable. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so the two must change together. imgRes has no
 * SerializedName, starts at -1 and still travels through the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SkillItem implements Parcelable {


    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("review_photo_name")
    private String reviewPhotoName;
    @SerializedName("display_photo_name")
    private String displayPhotoName;
    @SerializedName("skill")
    private String skill;
    @SerializedName("verify_status")
    private int verifyStatus;
    @SerializedName("reject_reason")
    private String rejectReason;
    @SerializedName("type")
    private int type;
    @SerializedName("showtag")
    private String showTag;

    /**
     * Set to -1 by the field initializer, which runs when Gson builds the object through the
     * no-argument constructor, so it stays -1 unless the JSON carries an imgRes key.
     */
    private int imgRes = -1;

    /**
     * Rebuilds each item through the Parcel constructor; newArray only allocates null slots.
     */
    public static final Parcelable.Creator<SkillItem> CREATOR = new Parcelable.Creator<SkillItem>() {
        public SkillItem createFromParcel(Parcel in) {
            return new SkillItem(in);
        }

        public SkillItem[] newArray(int size) {
            return new SkillItem[size];
        }
    };

    /**
     * Gives Gson a constructor to call, so field initializers such as imgRes = -1 take effect.
     */
    public SkillItem() {
    }

    /**
     * Reads ten values in write order: an int, four strings, an int, a string, an int, a string
     * and an int.
     */
    public SkillItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        reviewPhotoName = in.readString();
        displayPhotoName = in.readString();
        skill = in.readString();
        verifyStatus = in.readInt();
        rejectReason = in.readString();
        type = in.readInt();
        showTag = in.readString();
        imgRes = in.readInt();
    }

    @Override
    public final int describeContents() {
        // Reports no special content such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(reviewPhotoName);
        dest.writeString(displayPhotoName);
        dest.writeString(skill);
        dest.writeInt(verifyStatus);
        dest.writeString(rejectReason);
        dest.writeInt(type);
        dest.writeString(showTag);
        dest.writeInt(imgRes);
    }

    public final String getDisplayPhotoName() {
        return displayPhotoName;
    }

    public final void setDisplayPhotoName(String displayPhotoName) {
        this.displayPhotoName = displayPhotoName;
    }

    public final String getReviewPhotoName() {
        return reviewPhotoName;
    }

    public final void setReviewPhotoName(String reviewPhotoName) {
        this.reviewPhotoName = reviewPhotoName;
    }

    public final String getSkill() {
        return skill;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
