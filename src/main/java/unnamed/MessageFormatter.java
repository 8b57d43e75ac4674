package unnamed;

/**
 * Joins a number into a text: format(5, "Lv") is "Lv5", format(3, "a ", " b") is "a 3 b".
 */
public final class MessageFormatter {
    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
