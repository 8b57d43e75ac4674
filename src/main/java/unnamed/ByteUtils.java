/*
 * Static helpers for bytes, streams, numeric strings and biometric error text. The methods share
 * no state, and contentEquals is regionMatches at offset 0. toAsciiBytes, readFully and the number
 * checks each stand alone, while getBiometricErrorString turns an error code into a localized
 * string from the app's resources.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.peltavan.android.full.user.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;

public final class ByteUtils {
    public static final ByteUtils INSTANCE = new ByteUtils();

    public static final byte[] toAsciiBytes(String str) {
        try {
            // Lets the catch clause below compile; the charset lookup never throws this type.
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            byte[] bytes = str.getBytes(Charset.forName("ASCII"));
            return bytes;
        } catch (UnsupportedEncodingException e) {
            ErrorLog.log("ASCII not found!", e);
            return null;
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked. It stops once len bytes are in buf
     * from index 0 or the stream ends, so the result is below len only at end of stream. A len of
     * 0 returns 0 without reading.
     */
    public static int readFully(InputStream in, byte[] buf, int len) throws IOException {
        int read;
        if (len >= 0) {
            int total = 0;
            while (total < len && (read = in.read(buf, total, len - total)) != -1) {
                total += read;
            }
            return total;
        }
        // A negative len goes to Errors.fail, and the 0 below is returned only if that call comes
        // back.
        Errors.fail("len is negative");
        return 0;
    }

    /**
     * Matches when valueBytes equals the first valueBytes.length bytes of bytes, so a shorter
     * prefix also matches: {1,2,3} against {1,2} gives true.
     */
    public static final boolean contentEquals(byte[] bytes, byte[] valueBytes) {
        return regionMatches(bytes, valueBytes, 0);
    }

    /**
     * Caps input at 10000 characters before parsing. The message quotes only the first 30, which
     * always exist once the length has passed the cap.
     */
    public static void checkNumberLength(String str) {
        if (str.length() > 10000) {
            String substring = str.substring(0, 30);
            throw new NumberFormatException("Number string too large: " + substring + "...");
        }
    }

    public static BigDecimal parseBigDecimal(String numStr) throws NumberFormatException {
        checkNumberLength(numStr);
        BigDecimal bigDecimal = new BigDecimal(numStr);
        // Widening the scale to long before abs keeps Integer.MIN_VALUE from staying negative. For
        // example, "1E-20000" has scale 20000 and is rejected.
        if (Math.abs((long) bigDecimal.scale()) < 10000L) {
            return bigDecimal;
        }
        throw new NumberFormatException("Number has unsupported scale: ".concat(numStr));
    }

    /**
     * True when other fits inside bytes starting at offset and every byte agrees. With bytes
     * {1,2,3}, other {2,3} and offset 1, it compares bytes[1] and bytes[2] and returns true, while
     * offset 2 fails the length check.
     */
    public static final boolean regionMatches(byte[] bytes, byte[] other, int offset) {
        if (other.length + offset <= bytes.length) {
            IndexProgression indices = new IndexRange(0, other.length - 1, 1);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator it = indices.iterator();
                int nextInt;
                do {
                    // The iterator ran out with no mismatch, so the whole region matched.
                    if (!((IndexProgressionIterator) it).hasNext) {
                        return true;
                    }
                    nextInt = ((IndexIterator) it).nextInt();
                } while (bytes[offset + nextInt] == other[nextInt]);
                return false;
            }
            return true;
        }
        return false;
    }

    public static String getBiometricErrorString(int error, Context context) {
        String string;
        int stringId;
        if (context == null) {
            return "";
        }
        // Code 1 gives the hardware-not-available string. Codes 7 and 9 both reach the lockout
        // string: 9 breaks out of the switch to the shared assignment below.
        if (error != 1) {
            if (error != 7) {
                switch (error) {
                    case 9:
                        break;
                    case 10:
                        string = context.getString(R.string.fingerprint_error_user_canceled);
                        return string;
                    case 11:
                        string = context.getString(R.string.fingerprint_error_no_fingerprints);
                        return string;
                    case 12:
                        string = context.getString(R.string.fingerprint_error_hw_not_present);
                        return string;
                    // Unrecognized codes are logged and fall back to the default message instead
                    // of failing.
                    default:
                        Log.e("BiometricUtils", "Unknown error code: " + error);
                        string = context.getString(R.string.default_error_msg);
                        return string;
                }
            }
            stringId = R.string.fingerprint_error_lockout;
        } else {
            stringId = R.string.fingerprint_error_hw_not_available;
        }
        string = context.getString(stringId);
        return string;
    }
}
