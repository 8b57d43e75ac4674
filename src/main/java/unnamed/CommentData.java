/*
 * Holds one comment parsed by Gson through the SerializedName keys, with a nested list of further
 * comments under "data". It is also Parcelable. writeToParcel and the parcel constructor move the
 * same fields in the same order. The nested list is written and rebuilt with the same CREATOR, so
 * comment trees of any depth round-trip.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentData extends ApiResponse2 implements Parcelable {

    /**
     * The raw Creator type makes the overrides return Object and Object[], but the objects and
     * arrays created are still CommentData.
     */
    public static final Parcelable.Creator<CommentData> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new CommentData(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new CommentData[size];
        }
    };

    @SerializedName("inserttime")
    private String inserttime;

    @SerializedName("username")
    private String username;

    @SerializedName("can_delete")
    private int canDelete;

    @SerializedName("content")
    private String content;

    @SerializedName("")
    private String facejpg;

    @SerializedName("data")
    private List<CommentData> data;

    @SerializedName("userid")
    private String userid;

    @SerializedName("id")
    private String id;

    /**
     * Reads must keep the exact order of writeToParcel: id, userid, username, facejpg, content,
     * inserttime, canDelete, then the list. A change on one side has to be mirrored on the other,
     * or every later field is read from the wrong position.
     */
    public CommentData(Parcel parcel) {

        this.id = parcel.readString();

        this.userid = parcel.readString();

        this.username = parcel.readString();

        this.facejpg = parcel.readString();

        this.content = parcel.readString();

        this.inserttime = parcel.readString();

        this.canDelete = parcel.readInt();

        // Each nested comment is rebuilt through CREATOR, which calls this constructor again, so
        // replies to replies are read recursively.
        this.data = parcel.createTypedArrayList(CREATOR);

    }

    public final int getCanDelete() {

        return this.canDelete;

    }

    public final String getContent() {

        return this.content;

    }

    @Override
    public final int describeContents() {

        return 0;

    }

    public final List<CommentData> getData() {

        return this.data;

    }

    public final String getFaceImageUrl() {

        // getInstance is called for its effect only; the URL comes from the static resolveUrl.
        AppRouter.getInstance();

        return AppRouter.resolveUrl(this.facejpg);

    }

    public final String getId() {

        return this.id;

    }

    public final long getInsertTimeMillis() {

        // When StringHelper.isDigitsOnly rejects the text, the result is 0. Otherwise the value is
        // taken as seconds, so "120" becomes 120000 milliseconds. A digit string too long for a
        // long makes parseLong throw.
        if (!StringHelper.isDigitsOnly(this.inserttime)) {

            return 0L;

        }

        return Long.parseLong(this.inserttime) * 1000L;

    }

    public final String getUsername() {

        return this.username;

    }

    public final void setCanDelete(int canDelete) {

        this.canDelete = canDelete;

    }

    public final void setContent(String content) {

        this.content = content;

    }

    public final void setFacejpg(String facejpg) {

        this.facejpg = facejpg;

    }

    public final void setId(String id) {

        this.id = id;

    }

    public final void setInserttime(String inserttime) {

        this.inserttime = inserttime;

    }

    public final void setUserid(String userid) {

        this.userid = userid;

    }

    public final void setUsername(String username) {

        this.username = username;

    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        parcel.writeString(this.id);

        parcel.writeString(this.userid);

        parcel.writeString(this.username);

        parcel.writeString(this.facejpg);

        parcel.writeString(this.content);

        parcel.writeString(this.inserttime);

        parcel.writeInt(this.canDelete);

        // writeTypedList writes each nested comment through its own writeToParcel, matching
        // createTypedArrayList on the read side.
        parcel.writeTypedList(this.data);

    }

    /**
     * Gson uses this no-argument constructor when it builds an instance from JSON.
     */
    public CommentData() {}

}
