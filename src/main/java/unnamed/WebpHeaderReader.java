/*
 * Reads WebP image dimensions from a stream positioned inside the header. readVp8Dimensions checks
 * the VP8 start code and reads two little-endian 16-bit values. readVp8lDimensions skips four
 * bytes, checks the VP8L signature, and unpacks two 14-bit values stored minus one. Either one
 * returns null when its check fails. bytesEqualString compares a string to bytes one position at a
 * time.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;

public final class WebpHeaderReader {
    public static final float[] ANGLE_TABLE = new float[91];
    public static final String[] FRIEND_INFO_KEYS = {"FRIEND_INFO_ID", "FRIEND_INFO_NICKNAME", "FRIEND_INFO_FACE_JPG", "FRIEND_INFO_LOCATION", "FRIEND_INFO_AGE", "FRIEND_INFO_SEX", "FRIEND_INFO_VIP", "FRIEND_USER_TYPE", "FRIEND_JOIN_TIME", "FRIEND_IS_GUAN_ZHU", "FRIEND_IS_FRIEND", "FRIEND_SEO_KEY_WORD", "FRIEND_CREDIT", "FRIEND_BAK_NAME"};

    /**
     * Lengths must match. Each char is narrowed to a byte and compared with the byte at the same
     * index, and the first mismatch returns false.
     */
    public static boolean bytesEqualString(String str, byte[] bArr) {
        if (bArr.length != str.length()) {
            return false;
        }
        IntSequence range = new IntSpan(0, bArr.length - 1, 1);
        if ((range instanceof Collection) && ((Collection) range).isEmpty()) {
            return true;
        }
        Iterator iterator = range.iterator();
        while (((IntSpanIterator) iterator).hasMore) {
            int index = ((IntStepIterator) iterator).nextInt();
            if (((byte) str.charAt(index)) != bArr[index]) {
                return false;
            }
        }
        return true;
    }

    public static void skipHeader(InputStream inputStream) throws IOException {
        // The four bytes are read and discarded; a return of -1 at end of stream is not checked.
        inputStream.read();
        inputStream.read();
        inputStream.read();
        inputStream.read();
    }

    public static Pair2<Integer, Integer> readVp8Dimensions(InputStream inputStream) throws IOException {
        // InputStream.skip may skip fewer than 7 bytes, and its return value is not checked here.
        inputStream.skip(7);
        int read = inputStream.read() & 255;
        int read2 = inputStream.read() & 255;
        int read3 = inputStream.read() & 255;
        // VP8 frame start code 0x9d 0x01 0x2a
        if (read != 157 || read2 != 1 || read3 != 42) {
            return null;
        }
        // Each value is low byte first. For example, the bytes 0x80 0x02 give 0x0280, which is
        // 640.
        return new Pair2<>(Integer.valueOf((inputStream.read() & 255) | ((inputStream.read() & 255) << 8)), Integer.valueOf((inputStream.read() & 255) | ((inputStream.read() & 255) << 8)));
    }

    public static Pair2<Integer, Integer> readVp8lDimensions(InputStream inputStream) throws IOException {
        skipHeader(inputStream);
        // VP8L signature byte 0x2f
        if ((inputStream.read() & 255) != 47) {
            return null;
        }
        int read = inputStream.read() & 255;
        int read2 = inputStream.read();
        int read3 = inputStream.read() & 255;
        int read4 = inputStream.read();
        // Width is the first byte plus the low 6 bits of the second, plus 1. Height is the top 2
        // bits of the second byte, then the third byte shifted left 2, then the low 4 bits of the
        // fourth shifted left 10, plus 1. Bytes 0x7f 0xC2 0x77 0x00 give a width of 639+1=640 and
        // a height of (3|476)+1=480.
        return new Pair2<>(Integer.valueOf((read | ((read2 & 63) << 8)) + 1), Integer.valueOf((((read4 & 15) << 10) | (read3 << 2) | ((read2 & 192) >> 6)) + 1));
    }
}
