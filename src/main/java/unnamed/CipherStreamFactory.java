/*
 * Contract for stream wrappers. One method wraps a file output stream for writing and the other
 * wraps an input stream for reading. Each also takes a byte array and may throw security or I/O
 * exceptions.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public interface CipherStreamFactory {
    OutputStream createEncryptingStream(FileOutputStream fileOutputStream, byte[] bArr) throws GeneralSecurityException, IOException;

    InputStream createDecryptingStream(InputStream inputStream, byte[] bArr) throws GeneralSecurityException, IOException;
}
