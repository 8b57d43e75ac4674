/*
 * Holds a separator string built once by StringUtil.repeat, plus that separator twice joined by a
 * newline.
 */
package unnamed;

public final class TextSeparators {
    public static final String DOUBLE_SEPARATOR;
    public static final String SEPARATOR;

    static {
        String rv = StringUtil.repeat("H", 10);
        SEPARATOR = rv;
        DOUBLE_SEPARATOR = rv + "\n" + rv;
    }
}
