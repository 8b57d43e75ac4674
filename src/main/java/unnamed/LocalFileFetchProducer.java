/*
 * Fetch producer that reads a request's source file as an encoded image, using the file length as
 * the expected size.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * 从本地文件获取（本地对象）
 */
public final class LocalFileFetchProducer extends LocalFetchProducerBase {
    public LocalFileFetchProducer(
            Executor executor,
            ByteBufferFactory pooledByteBufferFactory
    ) {
        super(executor, pooledByteBufferFactory);
    }

    @Override
    public final EncodedImageResult getEncodedImage(RequestContext requestContext) throws IOException {
        // A missing or unreadable file fails here with an IOException; the open stream is handed
        // to createEncodedImage and is not closed in this method.
        FileInputStream inputStream = new FileInputStream(requestContext.getSourceFile().toString());
        int length = (int) requestContext.getSourceFile().length();
        return createEncodedImage(inputStream, length);
    }

    @Override
    public final String getProducerName() {
        return "LocalFileFetchProducer";
    }
}
