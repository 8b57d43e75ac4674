package unnamed;

/**
 * A {@link Exception} that doesn't fill in a stack trace.
 */
public class SilentException extends Exception {

    public SilentException(String str) {
        super(str);
    }

    /**
     * Skips stack capture, so these exceptions carry only a message and are cheap to create.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
