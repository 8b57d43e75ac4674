/*
 * Case record that Gson fills from JSON and that also travels through a Parcel. The
 * @SerializedName annotations map JSON keys to fields. The Parcel constructor and writeToParcel
 * handle the same 22 fields in the same order; fields inherited from ApiResponse2 are not
 * parceled. getThumb and getFaceJpg pass the stored string through AppRouter's resolveUrl on every
 * call, while the setters store raw values.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class CaseRecord extends ApiResponse2 implements Parcelable {
        @SerializedName("id")
        private String id;
        /**
         * Stored as received; setThumb also stores a raw value, and only getThumb resolves it.
         */
        @SerializedName("thumb")
        private String thumb; //url
        private String thumbFileName;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("username")
        private String userName;
        @SerializedName("expertid")
        private String expertId;
        @SerializedName("viewnums")
        private long viewNums; //浏览量
        @SerializedName("inputtime")
        private String inputTime;
        @SerializedName("good")
        private long good;

        @SerializedName("finishview")
        private float finishView;
        /**
         * When reading JSON, either facejpg or faceJPG fills this field; when writing, Gson uses
         * facejpg.
         */
        @SerializedName(value = "facejpg", alternate = "faceJPG")
        private String faceJpg;
        @SerializedName("attribute")
        private String attribute;
        @SerializedName("attributeint")
        private int attributeint;
        @SerializedName("casetype")
        private int caseType;
        @SerializedName("content")
        private String content;
    @SerializedName("keywords")
    private String keywords;

    @SerializedName("istop")
    private int istop;
    /**
     * Stored as an int flag: isLocal() is true only for 1, and markLocal sets 1.
     */
    @SerializedName("isLocal")
    private int isLocal; //是否本地数据
    @SerializedName("status")
    private int status;

    @SerializedName("fine")
    private int fine;
    /**
     * Only 1 reads as true in isUsertop; setIsUsertop stores any int as given.
     */
    @SerializedName("isusertop")
    private int isusertop;

    public CaseRecord() {

    }
    /**
     * The reads must follow writeToParcel exactly in order and type; for example, istop and
     * isLocal come before content. Reordering only one side shifts every later value.
     */
    public CaseRecord(Parcel in) {
        id = in.readString();
        thumb = in.readString();
        thumbFileName = in.readString();
        title = in.readString();
        description = in.readString();
        userName = in.readString();
        expertId = in.readString();
        viewNums = in.readLong();
        inputTime = in.readString();
        good = in.readLong();
        finishView = in.readFloat();
        faceJpg = in.readString();
        attribute = in.readString();
        attributeint = in.readInt();
        caseType = in.readInt();
        istop = in.readInt();
        isLocal = in.readInt();
        content = in.readString();
        keywords = in.readString();
        status = in.readInt();
        fine = in.readInt();
        isusertop = in.readInt();
    }


    public final String getAttribute() {
        return attribute;
    }

    public final int getAttributeint() {
        return attributeint;
    }

    public final void setAttributeint(int attributeint) {
        this.attributeint = attributeint;
    }

    public final int getCaseType() {
        return caseType;
    }

    public final String getContent() {
        return content;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Resolved on each call, so callers never get the raw stored value.
     */
    public final String getFaceJpg() {
        return AppRouter.getInstance().resolveUrl(faceJpg);
    }

    public final int getFine() {
        return fine;
    }

    public final long getGood() {
        return good;
    }

    public final String getId() {
        return id;
    }

    public final String getInputTime() {
        return inputTime;
    }

    public final String getKeywords() {
        return keywords;
    }

    public final int getStatus() {
        return status;
    }

    public final String getThumb() {
        return AppRouter.getInstance().resolveUrl(thumb);
    }

    public final String getThumbFileName() {
        return thumbFileName;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUserName() {
        return userName;
    }

    public final long getViewNums() {
        return viewNums;
    }

    /**
     * Any value other than 1 is false, including 0, which a missing JSON key leaves in place.
     */
    public final boolean isLocal() {
        return isLocal == 1;
    }

    public final boolean isUsertop() {
        return isusertop == 1;
    }

    public final void setCaseType(int caseType) {
        this.caseType = caseType;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public final void markLocal() {
        this.isLocal = 1;
    }

    public final void setIsUsertop(int isusertop) {
        this.isusertop = isusertop;
    }

    /**
     * The argument is not read; status is always set to -1.
     */
    public final void resetStatus(int status) {
        this.status = -1;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public final void setThumbFileName(String thumbFileName) {
        this.thumbFileName = thumbFileName;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thumb);
        dest.writeString(thumbFileName);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.userName);
        dest.writeString(this.expertId);
        dest.writeLong(this.viewNums);
        dest.writeString(this.inputTime);
        dest.writeLong(this.good);
        dest.writeFloat(this.finishView);
        dest.writeString(this.faceJpg);
        dest.writeString(this.attribute);
        dest.writeInt(this.attributeint);
        dest.writeInt(this.caseType);
        dest.writeInt(this.istop);
        dest.writeInt(this.isLocal);
        dest.writeString(this.content);
        dest.writeString(keywords);
        dest.writeInt(status);
        dest.writeInt(fine);
        dest.writeInt(this.isusertop);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild records, and arrays of records, from a
     * Parcel.
     */
    public static final Creator<CaseRecord> CREATOR = new Creator<CaseRecord>() {
        @Override
        public CaseRecord createFromParcel(Parcel in) {
            return new CaseRecord(in);
        }

        @Override
        public CaseRecord[] newArray(int size) {
            return new CaseRecord[size];
        }
    };
}
