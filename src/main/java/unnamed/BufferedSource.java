/*
 * A closeable source whose read fills a Buffer2 sink, given a byte count.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface BufferedSource extends Closeable {
    long read(Buffer2 sink, long byteCount) throws IOException;
}
