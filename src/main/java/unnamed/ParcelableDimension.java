/*
 * Keeps one float as snapshot-aware state and parcels it as that single float.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableDimension extends FloatStateHolder implements Parcelable {

    public static final Creator<ParcelableDimension> CREATOR = new Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Reads the one float written by writeToParcel and rebuilds through the constructor,
            // so a restored object gets fresh records.
            return new ParcelableDimension(parcel.readFloat());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new ParcelableDimension[i];
        }
    };

    public ParcelableDimension(float f) {
        StateSnapshot snapshot = StateOps.currentSnapshot();
        FloatStateHolder.Record record = new FloatStateHolder.Record(snapshot.getId(), f);
        // Outside a GlobalStateSnapshot, a second record with id 1 and the same value is chained
        // after the first.
        if (!(snapshot instanceof GlobalStateSnapshot)) {
            record.next = new FloatStateHolder.Record(1L, f);
        }
        firstRecord = record;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the current value is written; no record chain is parcelled.
        parcel.writeFloat(getValue());
    }
}
