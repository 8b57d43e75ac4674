/*
 * Holds a city id and city name and lets Android pass them between components as a Parcelable.
 * writeToParcel writes the two strings, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressCityInfo implements Parcelable {
    
    private String id;
    private String city_name;

    /**
     * Reads the fields in the order writeToParcel writes them, id first and then city_name;
     * changing the order on either side would swap the two values.
     */
    public AddressCityInfo(Parcel in) {
        id = in.readString();
        city_name = in.readString();
    }

    public AddressCityInfo() {
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getCityName() {
        return city_name;
    }

    public final void setCityName(String city_name) {
        this.city_name = city_name;
    }

    @Override
    public final String toString() {
        return "AddressCityInfo{" +
                "id='" + id + '\'' +
                ", city_name='" + city_name + '\'' +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(city_name);
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to allocate typed arrays of the
     * requested size.
     */
    public static final Parcelable.Creator<AddressCityInfo> CREATOR = new Parcelable.Creator<AddressCityInfo>() {
        @Override
        public AddressCityInfo createFromParcel(Parcel in) {
            return new AddressCityInfo(in);
        }

        @Override
        public AddressCityInfo[] newArray(int size) {
            return new AddressCityInfo[size];
        }
    };
}
