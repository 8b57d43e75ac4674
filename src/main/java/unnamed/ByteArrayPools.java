/*
 * Defines a pool subclass of af3 whose k method builds an og5 for the given int, gives it a new
 * LinkedList, and returns it as a kj0 of byte arrays.
 */
package unnamed;

import java.util.LinkedList;

public final class ByteArrayPools {
    public ByteArrayPools() {
    }

    public static final class ByteArrayPool extends af3 {
        @Override
        public final kj0<byte[]> k(int i) {
            og5 bucket = new og5<>(i, d.d, 0);
            bucket.d = new LinkedList<>();
            return bucket;
        }

        public ByteArrayPool(t05 registry, u06 params, jd5 tracker) {
            super(registry, params, tracker);
        }
    }
}
