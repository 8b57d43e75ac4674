/*
 * Output stream whose subclasses expose their bytes through getBuffer and size; close hands any
 * IOException from the base close to LayoutUtils.sneakyThrow instead of declaring it.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ByteSinkStream extends OutputStream {
    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            LayoutUtils.sneakyThrow(e);
            throw null;
        }
    }

    public abstract SharedByteBuffer getBuffer();

    public abstract int size();
}
