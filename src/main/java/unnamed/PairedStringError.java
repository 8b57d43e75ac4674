/*
 * Error type that passes its two strings unchanged to BaseStringError.
 */
package unnamed;

public final class PairedStringError extends BaseStringError {
    public PairedStringError(String string, String string2) {
        super(string, string2);
    }
}
