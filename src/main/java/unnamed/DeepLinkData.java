/*
 * Parcelable record of a deep link with its title, text, image, type, an extra byte parameter and
 * two flags. writeToParcel writes the nine fields in a fixed order and CREATOR reads them back in
 * exactly that order, so adding or moving a field means changing both together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class DeepLinkData extends ApiResponse2 implements Parcelable {

    public String id;
    public String applinkurl;
    public String pagetitle;//标题
    public String content;
    public String imgurl;
    public int urlType;
    public byte[] parameter;    //额外的参数包
    public boolean isDirectFinish;  //是否直接关闭页面
    public boolean isShare;

    public DeepLinkData() {
        urlType = 0;
        parameter = null;
        isDirectFinish = true;
    }

    /**
     * Skips the defaults set by the no-argument constructor; createFromParcel assigns them itself.
     */
    public DeepLinkData(int ignored) {}

    public static final Parcelable.Creator<DeepLinkData> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            DeepLinkData data = new DeepLinkData(0);
            data.urlType = 0;
            data.parameter = null;
            data.isDirectFinish = true;
            data.id = in.readString();
            data.applinkurl = in.readString();
            data.pagetitle = in.readString();
            data.content = in.readString();
            data.imgurl = in.readString();
            data.urlType = in.readInt();
            // createByteArray yields null when writeByteArray was given null, so an absent
            // parameter survives the round trip.
            data.parameter = in.createByteArray();
            data.isShare = in.readByte()!=0;
            data.isDirectFinish = in.readByte()!=0;
            return data;
        }
        @Override
        public final Object[] newArray(int size) {
            return new DeepLinkData[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(applinkurl);
        dest.writeString(pagetitle);
        dest.writeString(content);
        dest.writeString(imgurl);
        dest.writeInt(urlType);
        dest.writeByteArray(parameter);
        // Each boolean travels as one byte, isShare before isDirectFinish; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (isShare ? 1 : 0));
        dest.writeByte((byte) (isDirectFinish ? 1 : 0));
    }

}
