/*
 * Static helpers that compare byte ranges, check offset and count arguments, format bytes and ints
 * as hex digits, and look up drawables by id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ByteUtils2 {
    /**
     * Compares byteCount bytes pairwise from each offset and stops at the first mismatch. There is
     * no bounds check here, so callers should run checkOffsetAndCount first; byteCount 0 returns
     * true.
     */
    public static final boolean rangeEquals(int aOffset, byte[] a, int bOffset, byte[] b, int byteCount) {
        a.getClass();
        b.getClass();
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long arrayLength, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative when either is, so one test covers both.
        // Subtracting instead of adding avoids overflow: size 10, offset 4, byteCount 7 gives 6 <
        // 7 and throws.
        if ((offset | byteCount) < 0 || offset > arrayLength || arrayLength - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(MessageFormatter.newBuilder("size=", arrayLength, " offset=").append(offset).append(" byteCount=").append(byteCount).toString());
        }
    }

    public static final void checkParallelism(int parallelism) {
        if (parallelism >= 1) {
            return;
        }
        // Parallelism below 1 is reported through oj0.b with the message built from the value.
        oj0.b(MessageFormatter.concat(parallelism, "Expected positive parallelism level, but got "));
    }

    public static Drawable getDrawable(int id, Context context) {
        return DrawableResources.getInstance().getDrawable(id, context);
    }

    public static final String toHexString(byte b) {
        char[] digits = ImageUtils.HEX_DIGITS;
        // The & 15 after the shift drops sign extension: byte -1 gives 15 for both digits.
        return new String(new char[]{digits[(b >> 4) & 15], digits[b & 15]});
    }

    public static final String intToHexString(int i) {
        // Zero is returned early because stripping every leading '0' would leave an empty string.
        if (i == 0) {
            return "0";
        }
        char[] digits = ImageUtils.HEX_DIGITS;
        char[] chars = new char[8];
        chars[0] = digits[(i >> 28) & 15];
        chars[1] = digits[(i >> 24) & 15];
        chars[2] = digits[(i >> 20) & 15];
        chars[3] = digits[(i >> 16) & 15];
        chars[4] = digits[(i >> 12) & 15];
        chars[5] = digits[(i >> 8) & 15];
        chars[6] = digits[(i >> 4) & 15];
        chars[7] = digits[i & 15];
        // Skip leading zeros.
        int start = 0;
        // Example: 416 is 0x1A0, with nibbles 0,0,0,0,0,1,10,0, so start stops at 5 and three
        // characters are returned.
        while (start < 8 && chars[start] == '0') {
            start++;
        }
        if (start >= 0) {
            if (start > 8) {
                ErrorLog3.error(PercentFormatter.format(start, "startIndex: ", " > endIndex: 8"));
                return null;
            }
            return new String(chars, start, 8 - start);
        }
        PathAppender.indexError(PercentFormatter.format(start, "startIndex: ", ", endIndex: 8, size: 8"));
        return null;
    }
}
