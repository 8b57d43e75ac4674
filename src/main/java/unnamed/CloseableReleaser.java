/*
 * Releases a value by closing it as a Closeable; null is skipped, and an IOException from close is
 * logged as a warning instead of being thrown.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/** {@link Releaser} implementation for {@link Closeable}s. */
public final class CloseableReleaser implements Releaser {
    @Override
    public final void release(Object value) {
        // A non-null value that is not a Closeable throws ClassCastException here, before the null
        // check.
        Closeable closeable = (Closeable) value;
        try {
            if (false) {
                throw (IOException) null;
            }
            Logger logger = CloseableUtil.logger;
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    CloseableUtil.logger.log(Level.WARNING, "IOException thrown while closing Closeable.", e);
                }
            }
        } catch (IOException e) {

        }
    }
}
