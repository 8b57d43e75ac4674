/*
 * Wraps a closeable resource so close never throws a checked exception: runtime exceptions are
 * rethrown as they are and any other exception is swallowed.
 */
package unnamed;

import java.io.Closeable;
import java.nio.charset.Charset;

public final class QuietCloseable implements Closeable {

    public final CloseableSource resource;

    public QuietCloseable(CloseableSource resource) {
        this.resource = resource;
    }

    @Override
    public final void close() {
        Closeable closeable = this.resource;
        Charset charset = TextEncoding.DEFAULT_CHARSET;

        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }

    }
}
