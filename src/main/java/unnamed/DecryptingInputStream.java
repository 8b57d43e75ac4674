/*
 * Decrypts a ciphertext stream whose key is not known in advance: on the first read it tries each
 * streaming cipher registered under the default key prefix until one yields data, then reads only
 * from that cipher's stream. The fields are filled in from outside; ciphertextStream must support
 * mark and reset so a failed attempt can rewind, and attempted allows the key search to run once.
 * Every read, available and close is synchronized on the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Iterator;

public final class DecryptingInputStream extends InputStream {
    public byte[] associatedData;
    public KeyedPrimitiveSet<StreamingCipher> primitives;
    public InputStream matchingStream;
    public boolean attempted;
    public InputStream ciphertextStream;

    @Override // java.io.InputStream
    public final int available() throws IOException {
        synchronized (this) {
            InputStream inputStream = this.matchingStream;
            if (inputStream != null) {
                return inputStream.available();
            }
            // Before a key has matched there is no decrypted data to report.
            return 0;
        }
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() throws IOException {
        this.ciphertextStream.close();
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return false;
    }

    @Override // java.io.InputStream
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        // Zero-length requests return before any key search, so they do not use up the single
        // attempt.
        if (length == 0) {
            return 0;
        }
        InputStream inputStream = this.matchingStream;
        if (inputStream != null) {
            return inputStream.read(buffer, offset, length);
        }
        // A search already ran and found no key; later reads fail the same way without trying
        // again.
        if (this.attempted) {
            throw new IOException("No matching key found for the ciphertext in the stream.");
        }
        this.attempted = true;
        // Try each key in turn; on failure rewind the ciphertext and go on with the next one.
        Iterator<KeyedPrimitiveSet.Entry<StreamingCipher>> it = this.primitives.getPrimitives(KeyPrefixes.DEFAULT_PREFIX).iterator();
        while (it.hasNext()) {
            KeyedPrimitiveSet.Entry<StreamingCipher> next = it.next();
            try {
                InputStream decrypted = next.primitive.newDecryptingStream(this.ciphertextStream, this.associatedData);
                int read = decrypted.read(buffer, offset, length);
                // A read of zero bytes counts as a failed key, so the catch rewinds and the loop
                // moves to the next entry.
                if (read == 0) {
                    throw new IOException("Could not read bytes from the ciphertext stream");
                }
                this.matchingStream = decrypted;
                this.ciphertextStream.mark(0);
                return read;
            } catch (IOException | GeneralSecurityException e) {
                // Rewinds to the mark so the next cipher starts from the same ciphertext position.
                this.ciphertextStream.reset();
            }
        }
        // Reached when every entry failed or there were none; attempted stays true, so later reads
        // throw as well.
        throw new IOException("No matching key found for the ciphertext in the stream.");
    }

    @Override // java.io.InputStream
    public final synchronized int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        synchronized (this) {
            byte[] buffer = new byte[1];
            // Any result but exactly one byte, including -1 at end of stream, maps to -1; the mask
            // yields 0 to 255, so byte 0xFF returns 255 rather than -1.
            if (read(buffer) != 1) {
                return -1;
            }
            return buffer[0] & 0xff;
        }
    }
}
