/*
 * Static helpers. appendAll writes an int, a string, an int and a string in order, so 3, "x", 4,
 * "y" gives "3x4y"; each other method always throws.
 */
package unnamed;

public final class ErrorThrowers {
    public static void appendAll(int i, int i2, String str, String str2, StringBuilder sb) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
    }

    public static void throwIllegalArgument(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
