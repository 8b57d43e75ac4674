/*
 * Immutable id and name pair that can be written to a Parcel and rebuilt from it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// Parcelable id and name pair
public class IdNamePair implements Parcelable {
    private int id;
    private String name;

    public static final Parcelable.Creator<IdNamePair> CREATOR = new Parcelable.Creator<IdNamePair>() {
        @Override
        public IdNamePair[] newArray(int size) { return new IdNamePair[size]; }
        @Override
        public IdNamePair createFromParcel(android.os.Parcel source) { return new IdNamePair(source); }
    };

    @Override
    public int describeContents() { return 0; }

    /**
     * Writes the int before the string; the Parcel constructor reads in that same order, and
     * swapping either side would misread the data.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public int getId() { return this.id; }
    public java.lang.String getName() { return this.name; }

    public IdNamePair(int id, java.lang.String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * name may come back null, since writeString accepts null.
     */
    public IdNamePair(android.os.Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
    }
}
