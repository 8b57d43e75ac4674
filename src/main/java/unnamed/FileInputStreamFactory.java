/*
 * Opener that reads a File as an InputStream. open creates a FileInputStream and throws
 * FileNotFoundException when the file cannot be opened, close2 closes the stream, and getDataClass
 * reports InputStream.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileInputStreamFactory implements FileDataLoader.Opener {
    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void close2(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public final Object open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
