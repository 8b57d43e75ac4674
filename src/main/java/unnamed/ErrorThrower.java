/*
 * Throws IllegalStateException whose message is the given text followed by the value.
 */
package unnamed;

public final class ErrorThrower {
    public static void throwWithValue(Object value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text.toString());
    }
}
