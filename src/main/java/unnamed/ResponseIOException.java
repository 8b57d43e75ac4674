/*
 * Checked IOException subtype that carries only a message, with no cause.
 */
package unnamed;

import java.io.IOException;

public final class ResponseIOException extends IOException {

    private static final long serialVersionUID = 1L;

    /**
     * IOException
     *
     * @param message 消息
     */
    public ResponseIOException(String message) {
        super(message);
    }

}
