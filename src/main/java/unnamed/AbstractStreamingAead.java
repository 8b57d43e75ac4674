/*
 * Base class for streaming authenticated encryption. Both stream factories are final and pass this
 * object, the caller's stream and the associated data to EncryptingOutputStream or
 * DecryptingInputStream. Because those streams receive this object, the abstract segment factories
 * and the header, offset and segment-size getters below are what a subclass supplies to them.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public abstract class AbstractStreamingAead implements StreamingAead {

    /**
     * The destination must be a FileOutputStream rather than any OutputStream; the returned stream
     * wraps it.
     */
    @Override
    public final OutputStream encryptingStream(FileOutputStream ciphertextDestination, byte[] associatedData) throws GeneralSecurityException, IOException {
        return new EncryptingOutputStream(this, ciphertextDestination, associatedData);
    }

    @Override
    public final InputStream decryptingStream(InputStream ciphertextSource, byte[] associatedData) throws GeneralSecurityException, IOException {
        return new DecryptingInputStream(this, ciphertextSource, associatedData);
    }

    /**
     * Creates a new {@link SegmentEncrypter} for the given associated data.
     */
    public abstract SegmentEncrypter createSegmentEncrypter(final byte[] associatedData) throws GeneralSecurityException;

    /**
     * Creates a new {@link SegmentDecrypter}.
     */
    public abstract SegmentDecrypter createSegmentDecrypter() throws GeneralSecurityException;

    public abstract int getHeaderLength();

    public abstract int getCiphertextOffset();

    public abstract int getCiphertextSegmentSize();

    public abstract int getPlaintextSegmentSize();
}
