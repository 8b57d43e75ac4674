/*
 * Error subclass whose one constructor passes the message and cause straight to Error.
 */
package unnamed;

public final class LoadException extends Error {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
