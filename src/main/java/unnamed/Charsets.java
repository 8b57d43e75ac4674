/*
 * Holds Charset constants that are resolved once, when the class initializes, and shared through
 * static fields.
 */
package unnamed;

import java.nio.charset.Charset;

public final class Charsets {
    public static volatile Charset fallbackCharset;
    public static volatile Charset defaultCharset;
    public static final Charsets INSTANCE = new Charsets();
    public static final Charset UTF_8;
    public static final Charset UTF_16BE;
    public static final Charset UTF_16LE;

    static {
        // Charset.forName throws for an unsupported name, which would fail class initialization;
        // every Java platform must support all six names used here.
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("UTF-16");
        UTF_16BE = Charset.forName("UTF-16BE");
        UTF_16LE = Charset.forName("UTF-16LE");
        Charset.forName("US-ASCII");
        Charset.forName("ISO-8859-1");
    }
}
