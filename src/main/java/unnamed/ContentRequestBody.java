/*
 * Request body backed by an in-memory ByteString: the length is its byte count, the media type is
 * the one given, and writing sends the whole content to the sink in one call.
 */
package unnamed;

import java.io.IOException;

public final class ContentRequestBody extends BinaryRequestBody {
    public final MediaType contentType;
    public final ByteString content;

    public ContentRequestBody(ByteString content, MediaType contentType) {
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public final long contentLength() {
        return this.content.size();
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(ByteSink byteSink) throws IOException {
        byteSink.write(this.content);
    }
}
