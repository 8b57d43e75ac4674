/*
 * Forwarding sink that feeds every byte written through it into a SHA-256 digest before passing
 * the write on.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Sink extends ForwardingSink {
    public final MessageDigest digest;

    public Sha256Sink(Sink sink) throws NoSuchAlgorithmException {
        super(sink);
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.getClass();
        this.digest = messageDigest;
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        source.getClass();
        // A byteCount larger than the buffer holds is rejected before anything is hashed.
        ByteUtils2.checkOffsetAndCount(source.size, 0L, byteCount);
        Segment segment = source.head;
        segment.getClass();
        long remaining = byteCount;
        long updated = 0;
        // Walks the segment chain from head, hashing at most each segment's readable bytes until
        // byteCount is covered: segments of 8192 and 100 bytes with a byteCount of 8200 hash 8192
        // bytes, then 8.
        while (updated < remaining) {
            int length = (int) Math.min(remaining - updated, segment.limit - segment.pos);
            MessageDigest messageDigest = this.digest;
            messageDigest.getClass();
            messageDigest.update(segment.data, segment.pos, length);
            updated += length;
            segment = segment.next;
            segment.getClass();
        }
        // The bytes are hashed before forwarding because the forwarded write consumes them from
        // source.
        super.write(source, byteCount);
    }
}
