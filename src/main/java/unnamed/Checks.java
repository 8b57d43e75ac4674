/*
 * Helpers that never return normally; each one throws a new exception whose message starts with
 * the given prefix.
 */
package unnamed;

public final class Checks {
    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwIllegalArgument(int charCode, String messagePrefix) {
        // The code is appended as a char, so 65 with prefix "bad: " gives "bad: A".
        throw new IllegalArgumentException(new StringBuilder(messagePrefix).append((char) charCode).toString());
    }

    public static void throwIllegalArgumentWithCause(String messagePrefix, Object obj, Throwable cause) {
        String message = new StringBuilder(messagePrefix).append(obj).toString();
        throw new IllegalArgumentException(message, cause);
    }
}
