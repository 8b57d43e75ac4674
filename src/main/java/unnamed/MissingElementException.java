/*
 * NoSuchElementException subtype with a message; handlers catching NoSuchElementException also
 * catch it.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class MissingElementException extends NoSuchElementException {
    public MissingElementException(String message) {
        super(message);
    }
}
