/*
 * Swaps a leading lowercase http: for https:, keeping the rest; null and other strings pass
 * through unchanged.
 */
package unnamed;

public final class UrlUtils {
    public static String toHttps(String str) {
        return (str == null || !str.startsWith("http:")) ? str : "https:".concat(str.substring(5, str.length()));
    }
}
