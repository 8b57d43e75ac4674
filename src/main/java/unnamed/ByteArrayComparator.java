/*
 * Orders byte arrays by length, then by the first differing signed byte: {9} precedes {0,0}, and
 * -1 precedes 1.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        byte[] left = (byte[]) a;
        byte[] right = (byte[]) b;
        if (left.length != right.length) {
            return left.length - right.length;
        } else {
            for (int i = 0; i < left.length; ++i) {
                if (left[i] != right[i]) {
                    return left[i] - right[i];
                }
            }

            return 0;
        }
    }
}
