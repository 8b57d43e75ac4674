/*
 * A NullPointerException subtype carrying a message from the caller.
 */
package unnamed;

public final class NullValueException extends NullPointerException {
	public NullValueException(String s) {
		super(s);
	}
}
