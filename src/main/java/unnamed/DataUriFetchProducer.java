/*
 * Turns a data: URI into an in-memory stream: the payload after the first comma is Base64- or
 * percent-decoded, as the header decides.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * data fetch producer.
 * fetch data url, base64
 */
public final class DataUriFetchProducer extends LocalDataProducer {
    @Override // unnamed.LocalDataProducer
    public final EncodedData fetch(ImageFetchRequest request) throws IOException {
        String uriString = request.uri.toString();
        Preconditions3.check(uriString.substring(0, 5).equals("data:"));
        // Later commas stay in the payload; with no comma the header substring below throws.
        int indexOf = uriString.indexOf(',');
        String data = uriString.substring(indexOf + 1, uriString.length());
        String header = uriString.substring(0, indexOf);
        boolean isBase64 = false;
        if (header.contains(";")) {
            String[] parts = header.split(";");
            // Only the last segment counts: "data:image/png;base64" is Base64, but
            // "data:text/plain;base64;charset=utf-8" is not.
            if (parts[parts.length - 1].equals("base64")) {
                isBase64 = true;
            }
        }
        // Flag 0 is Base64.DEFAULT; otherwise the percent-decoded text becomes default-charset
        // bytes.
        byte[] bytes = isBase64 ? Base64.decode(data, 0) : Uri.decode(data).getBytes();
        return createResult(new ByteArrayInputStream(bytes), bytes.length);
    }

    @Override // unnamed.LocalDataProducer
    public final String getName() {
        return "DataFetchProducer";
    }

    public DataUriFetchProducer(Executor executor, BufferFactory bufferFactory) {
        super(executor, bufferFactory);
    }
}
