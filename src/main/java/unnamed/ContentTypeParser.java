/*
 * Picks the charset for a c05 content type and returns it paired with the content type, which may
 * be rewritten.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ContentTypeParser {

    // Falls back to UTF-8 and appends it to a content type that names no charset.
    public static final jp5<Charset, c05> parseContentType(c05 contentType) {
        Charset charset = Charsets.UTF_8;
        if (contentType != null) {
            fj6 companion = c05.e;
            Charset resolved = contentType.a(null);
            if (resolved == null) {
                // The type's string form gets "; charset=utf-8" appended and is parsed again.
                String withCharset = contentType + "; charset=utf-8";
                try {
                    contentType = c05.a.a(withCharset);
                } catch (IllegalArgumentException ignored) {
                    // If that parse throws, the pair carries UTF-8 with a null content type.
                    contentType = null;
                }
            } else {
                charset = resolved;
            }
        }
        // A null input gives UTF-8 paired with null.
        return new jp5<>(charset, contentType);
    }
}
