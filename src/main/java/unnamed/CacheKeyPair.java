/*
 * Pairs an int id with another Charsets2 key, so that both take part in equality, hashing and the
 * disk cache digest. Two pairs match only when their ids and their keys are equal.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CacheKeyPair implements Charsets2 {

    public final Charsets2 key;
    public final int id;

    public CacheKeyPair(int id, Charsets2 key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CacheKeyPair)) {
            return false;
        }
        CacheKeyPair other = (CacheKeyPair) obj;
        if (this.id == other.id && key.equals(other.key)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ListUtils2.combineHash(this.id, this.key);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The wrapped key's bytes go in first, then the id as four big-endian bytes (ByteBuffer's
        // default order). The same key under two different ids therefore gives two different
        // digests.
        key.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.id).array());
    }
}
