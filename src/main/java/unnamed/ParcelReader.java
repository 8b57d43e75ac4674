/*
 * Reads packed values from a Parcel. The Parcel is either passed in or unmarshalled from a Base64
 * string and rewound to position 0.
 */
package unnamed;

import android.os.Parcel;
import android.util.Base64;

public final class ParcelReader {

    public final Object source;

    public ParcelReader(Object obj) {
        this.source = obj;
    }

    /**
     * Base64 flag 0 is the default decoding. Resetting the data position lets reads start at the
     * first byte.
     */
    public ParcelReader(String str) {
        source = Parcel.obtain();
        byte[] decode = Base64.decode(str, 0);
        ((Parcel) source).unmarshall(decode, 0, decode.length);
        ((Parcel) source).setDataPosition(0);
    }

    public long readUnitValue() {
        Parcel parcel = (Parcel) this.source;
        byte readByte = parcel.readByte();
        // Byte 1 maps to 1L<<32 and byte 2 to 2L<<32. Any other byte gives 0, which returns
        // UNSPECIFIED without reading a float.
        long unitType = readByte == 1 ? 4294967296L : readByte == 2 ? 8589934592L : 0L;
        if (PackedColor.isEqual(unitType, 0L)) {
            return Units.UNSPECIFIED;
        }
        return ComposeTimer.packLongAndFloat(unitType, parcel.readFloat());
    }

    public long readPackedLong() {
        long item = ((Parcel) this.source).readLong();
        long low = item & 0x3fL;
        // Values whose low six bits are under 16 come back unchanged. Otherwise those bits are
        // incremented: 0x52 (low 18) becomes 0x53.
        if (low < 16L) {
            return item;
        }
        return item & ~0x3fL | low + 1L;
    }
}
