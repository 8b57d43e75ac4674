/*
 * Parcelable model for list entries that Gson fills from the JSON keys named in its annotations,
 * and that can nest child entries of the same type in data. Image URLs are resolved through the
 * AppRouter singleton, preferring img and falling back to image. Parceling writes and reads the
 * fields in one fixed order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class HomeItem extends ApiResponse2 implements Parcelable {
    /**
     * Rebuilds entries through the Parcel constructor, and nested data lists use this same
     * creator.
     */
    public static final Creator<HomeItem> CREATOR = new Creator<HomeItem>() {

        public HomeItem createFromParcel(Parcel in) {
            return new HomeItem(in);
        }

        public HomeItem[] newArray(int size) {
            return new HomeItem[size];
        }
    };

    @SerializedName("data")
    private List<HomeItem> data;

    @SerializedName("expertid")
    private String expertId;

    @SerializedName("imginfo")
    private String imgInfo;

    @SerializedName("image")
    private String image;

    /**
     * Gson maps either the primary key or its alternate onto the same field.
     */
    @SerializedName(value = "id", alternate = "ID")
    private String id;

    @SerializedName(value = "img", alternate = "name")
    private String img;

    /**
     * -1 is the default when no resource id has been set.
     */
    private int imgRes = -1;

    @SerializedName("inserttime")
    private String insertTime;

    @SerializedName("orderid")
    private String orderId;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    @SerializedName(value = "url", alternate = "appurl")
    private String url;

    /**
     * Reads must follow exactly the order in writeToParcel, because swapping two entries would
     * shift every later value.
     */
    public HomeItem(Parcel in) {
        this.id = in.readString();
        this.expertId = in.readString();
        this.imgInfo = in.readString();
        this.img = in.readString();
        this.image = in.readString();
        this.imgRes = in.readInt();
        this.orderId = in.readString();
        this.insertTime = in.readString();
        this.url = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.data = in.createTypedArrayList(HomeItem.CREATOR);
    }

    public final List<HomeItem> getData() {
        return this.data;
    }

    public final String getImageUrl() {
        // A null or empty img falls back to image, e.g. img null and image "a.png" passes "a.png"
        // to resolveUrl.
        String img = TextUtils.isEmpty(this.img) ? this.image : this.img;
        return AppRouter.getInstance().resolveUrl(img);
    }

    public final int getImgRes() {
        return this.imgRes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Same fallback as getImageUrl, but resolved with resolveCdnUrl instead of resolveUrl.
     */
    public final String getThumbnailUrl() {
        String img = TextUtils.isEmpty(this.img) ? this.image : this.img;

        return AppRouter.getInstance().resolveCdnUrl(img);
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.expertId);
        dest.writeString(this.imgInfo);
        dest.writeString(this.img);
        dest.writeString(this.image);
        dest.writeInt(this.imgRes);
        dest.writeString(this.orderId);
        dest.writeString(this.insertTime);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        // Nested entries are written last, matching createTypedArrayList at the end of the Parcel
        // constructor.
        dest.writeTypedList(this.data);
    }

    public HomeItem() {
    }

    public HomeItem(String img) {
        this.img = img;
    }
}
