/*
 * Reads the orientation value from TIFF-format EXIF data on a stream, limited to length bytes. It
 * checks the byte-order header, skips to the first directory, scans its 12-byte entries for tag
 * 274, and returns the entry's value only if the entry is a single SHORT. Short input, a bad
 * header or offset, or a missing tag each give 0. The last argument to ByteUtils.readInt selects
 * little-endian reading.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationReader {
    public static final ExifOrientationReader INSTANCE = new ExifOrientationReader();
    public static final Class<?> TAG = ExifOrientationReader.class;

    public static final int readOrientation(InputStream is, int length) throws IOException {
        INSTANCE.getClass();
        int bytesToSkip = 0;
        boolean isByteOrderLE = false;
        int bytesLeft = 0;
        if (length > 8) {
            // "II*\0" marks little-endian, "MM\0*" big-endian TIFF data
            int header = ByteUtils.readInt(is, 4, false);
            if (header != 1229531648 && header != 1296891946) {
                DebugLog.warning(TAG, "Invalid TIFF header");
            } else {
                isByteOrderLE = header == 1229531648;
                int ifdOffset = ByteUtils.readInt(is, 4, isByteOrderLE);
                bytesLeft = length - 8;
                // The offset counts from the start of the TIFF data, which is 8 bytes behind this
                // point, so it must be at least 8 and fit in what remains. Example: with length
                // 100 and offset 8, nothing is skipped and 92 bytes are left.
                if (ifdOffset < 8 || ifdOffset - 8 > bytesLeft) {
                    DebugLog.warning(TAG, "Invalid offset");
                    bytesLeft = 0;
                }
                bytesToSkip = ifdOffset - 8;
            }
        }
        if (bytesLeft == 0 || bytesToSkip > bytesLeft) {
            return 0;
        }
        is.skip(bytesToSkip);
        int bytesLeft2 = bytesLeft - bytesToSkip;
        int bytesLeft3 = 0;
        // 14 bytes is the 2-byte entry count plus one full 12-byte entry.
        if (bytesLeft2 >= 14) {
            int numDirectoryEntries = ByteUtils.readInt(is, 2, isByteOrderLE);
            int bytesLeft4 = bytesLeft2 - 2;
            int i2 = numDirectoryEntries;
            while (true) {
                int i3 = i2 - 1;
                if (i2 <= 0 || bytesLeft4 < 12) {
                    break;
                }
                int tag = ByteUtils.readInt(is, 2, isByteOrderLE);
                int bytesLeft5 = bytesLeft4 - 2;
                // 274 is the orientation tag
                if (tag != 274) {
                    // Skips the rest of a non-matching entry: 2 type bytes, 4 count bytes and 4
                    // value bytes.
                    is.skip(10L);
                    bytesLeft4 = bytesLeft5 - 10;
                    i2 = i3;
                } else {
                    bytesLeft3 = bytesLeft5;
                    break;
                }
            }
        }
        // When the entries run out without a match, bytesLeft3 stays 0 and this returns 0.
        // Otherwise the entry must be of type 3 (SHORT) with count 1, and its value is read from
        // the first 2 bytes of the value field.
        if (bytesLeft3 < 10 || ByteUtils.readInt(is, 2, isByteOrderLE) != 3 || ByteUtils.readInt(is, 4, isByteOrderLE) != 1) {
            return 0;
        }
        int orientation = ByteUtils.readInt(is, 2, isByteOrderLE);
        return orientation;
    }
}
