/*
 * Request body that streams a file's bytes to a sink and reports the file's current length and the
 * given media type.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileRequestBody extends BinaryRequestBody {
    public final MediaType mediaType;
    public final File file;

    public FileRequestBody(MediaType mediaType, File file) {
        this.mediaType = mediaType;
        this.file = file;
    }

    @Override
    public long contentLength() {
        // The length is read again on each call, and File.length returns 0 for a missing file.
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(ByteSink sink) throws IOException {
        sink.getClass();
        File file = this.file;
        file.getClass();
        // Each writeTo call opens a new stream. On failure, closeFinally closes it together with
        // the thrown error before rethrowing; otherwise the stream is closed after writeAll.
        StreamReader2 streamReader = new StreamReader2(new FileInputStream(file), Timeout.NONE);
        try {
            sink.writeAll(streamReader);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                ComposeUtilsKt.closeFinally(streamReader, th);
            }
        }
        streamReader.close();
    }
}
