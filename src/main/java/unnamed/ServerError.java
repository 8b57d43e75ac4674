package unnamed;

/**
 * An answer of the app's server that carries an error code instead of data; ApiException shows its
 * message.
 */
public class ServerError extends RuntimeException {
    public final int code;
    public final String message;

    public ServerError(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
