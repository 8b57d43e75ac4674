/*
 * Gson fills each Item from the JSON keys id, name and shortname, and Item is Parcelable so a
 * chosen school can travel between activities in an Intent.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The schools that searchschool answers (under "data"); SearchSchoolActivity hands the chosen
 * one back to SetDegreeActivity.
 */
public class SchoolEntity {

    public static class Item implements Parcelable {
        /**
         * Android looks up this static CREATOR to rebuild an Item from a Parcel; newArray only
         * makes an empty array of the given size.
         */
        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("shortname")
        private String shortName;

        /** A school the user adds by hand (SearchSchoolActivity's dialog): no id yet. */
        public Item(String name, String shortName) {
            // The id stays 0, the int default, for a school built this way.
            this.name = name;
            this.shortName = shortName;
        }

        public Item(Parcel in) {
            // The fields are read in the order writeToParcel writes them (id, name, shortName);
            // changing either side alone would read the wrong fields.
            id = in.readInt();
            name = in.readString();
            shortName = in.readString();
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(shortName);
        }

        @Override
        public String toString() {
            // For example, a hand-added school named "A" with short name "B" prints as School{0,
            // A, B}.
            return "School{" + id + ", " + name + ", " + shortName + "}";
        }
    }
}
