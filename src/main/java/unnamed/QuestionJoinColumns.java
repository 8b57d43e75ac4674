/*
 * Static helpers of several kinds. Two compare-and-set counters keep a requested amount and treat
 * Long.MAX_VALUE as unbounded: addCapped raises it and subtractCapped lowers it, and neither
 * changes a counter already at Long.MAX_VALUE. compareNullable orders nulls first, the two
 * factories choose a publisher type from a strategy ordinal, and sha256Hex hashes a string with
 * SHA-256.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicLong;

public class QuestionJoinColumns {
    public static final n67 DEFAULT_CORNER = n67.CornerFull;
    /**
     * SHA-256 must stay in this list or sha256Hex returns an empty string.
     */
    public static final String[] SHA_ALGORITHMS = {"SHA-256", "SHA-384", "SHA-512"};
    public static final String[] QUESTION_KEYS = {"USER_ID", "Q_ID"};

    // Adds to the counter, saturating at Long.MAX_VALUE.
    public static void addCapped(AtomicLong current, long toAdd) {
        long value;
        long newValue;
        do {
            value = current.get();
            if (value == Long.MAX_VALUE) {
                return;
            }
            newValue = value + toAdd;
            // A negative sum means the addition wrapped, e.g. Long.MAX_VALUE - 1 plus 5 turns
            // negative and is stored as Long.MAX_VALUE; a negative toAdd that drives the sum below
            // zero is treated the same way.
            if (newValue < 0) {
                newValue = Long.MAX_VALUE;
            }
        } while (!current.compareAndSet(value, newValue));
    }

    /**
     * Orders null before any non-null value and treats two nulls as equal; otherwise compareTo
     * decides, which can throw for values of incompatible types.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == null) {
            return comparable2 == null ? 0 : -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    public static xa4 createPublisher(ye4 backpressureStrategy, mc3 supplier) {
        l48 schedulerPicker = l48.a;
        // getClass throws NullPointerException on a null supplier before any publisher is built.
        supplier.getClass();
        int ordinal = backpressureStrategy.ordinal();
        mc3 supplier2 = supplier;
        // Ordinal 0 wraps the supplier in vl7 alone, ordinal 1 builds an xr6 and ordinal 2 a v58,
        // both given the supplier and l48.a; any other ordinal goes to hb4.a and then returns
        // null.
        if (ordinal == 0) {
            return new vl7(supplier2);
        }
        if (ordinal != 1) {
            if (ordinal == 2) {
                v58 latestSubscriber = new v58();
                latestSubscriber.a = supplier2;
                latestSubscriber.b = schedulerPicker;
                return latestSubscriber;
            }
            hb4.a();
            return null;
        }
        xr6 bufferSubscriber = new xr6(0);
        bufferSubscriber.a = supplier2;
        bufferSubscriber.b = schedulerPicker;
        return bufferSubscriber;
    }

    /**
     * The same result as the ordinal 0 branch of createPublisher, without a strategy.
     */
    public static vl7 createSupplierSubscriber(mc3 supplier) {
        supplier.getClass();
        return new vl7(supplier);
    }

    // Subtracts from the counter unless it is unbounded; reports and clamps an underflow to zero.
    public static void subtractCapped(AtomicLong current, long toSubtract) {
        long value;
        long newValue;
        do {
            value = current.get();
            if (value == Long.MAX_VALUE) {
                return;
            }
            newValue = value - toSubtract;
            // An underflow such as 3 minus 5 gives -2, which is reported through dr6.b with that
            // value in the message, and the counter is stored as 0.
            if (newValue < 0) {
                dr6.b(new IllegalStateException(of1.a(newValue, "More produced than requested: ")));
                newValue = 0;
            }
        } while (!current.compareAndSet(value, newValue));
    }

    public static String sha256Hex(String str) {
        // The second test checks a literal, so only a null or empty str logs here and returns an
        // empty string.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty("SHA-256")) {
            lf2.b("SHA", "content or algorithm is null.");
            return "";
        }
        // The algorithm is looked up twice, here and in the inner loop; both find SHA-256 at index
        // 0.
        for (int i = 0; i < 3; i++) {
            String[] strArr = SHA_ALGORITHMS;
            if (strArr[i].equals("SHA-256")) {
                byte[] bytes;
                try {
                    bytes = str.getBytes("UTF-8");
                } catch (UnsupportedEncodingException unused) {
                    // On an encoding failure the hash still runs, over an empty array, so the
                    // result is the digest of empty input rather than an empty string.
                    bytes = new byte[0];
                    lf2.b("SHA", "Error in generate SHA UnsupportedEncodingException");
                }
                byte[] digest;
                if (bytes != null && !TextUtils.isEmpty("SHA-256")) {
                    int i2 = 0;
                    while (true) {
                        if (i2 >= 3) {
                            lf2.b("SHA", "algorithm is not safe or legal");
                            digest = new byte[0];
                            break;
                        }
                        if (strArr[i2].equals("SHA-256")) {
                            try {
                                MessageDigest instance = MessageDigest.getInstance("SHA-256");
                                instance.update(bytes);
                                digest = instance.digest();
                            } catch (NoSuchAlgorithmException unused) {
                                lf2.b("SHA", "Error in generate SHA NoSuchAlgorithmException");
                                // Without the algorithm the digest is empty and zero bytes go to
                                // zn.f.
                                digest = new byte[0];
                            }
                            break;
                        }
                        i2++;
                    }
                } else {
                    lf2.b("SHA", "content or algorithm is null.");
                    digest = new byte[0];
                }
                // The digest bytes pass through zn.f, and its result is returned.
                return zn.f(digest);
            }
        }
        lf2.b("SHA", "algorithm is not safe or legal");
        return "";
    }
}
