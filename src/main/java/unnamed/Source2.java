/*
 * Closeable source that reads up to byteCount bytes into a Buffer and exposes its Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface Source2 extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();
}
