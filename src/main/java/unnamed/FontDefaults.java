/*
 * Builds font-family constants from a generic family name and a display label when the class
 * loads. It keeps the sans-serif one and a shared qu1 registry, and declares a resolver callback.
 */
package unnamed;

public abstract class FontDefaults {
    public static final ef3 sansSerif;
    public static final qu1 registry = new qu1();

    public interface TypefaceResolver {
        a48 resolve(FontDefaults fontDefaults, u83 descriptor, int i, int i2);
    }

    static {
        sansSerif = new ef3("sans-serif", "FontFamily.SansSerif");
        new ef3("serif", "FontFamily.Serif");
        new ef3("monospace", "FontFamily.Monospace");
        new ef3("cursive", "FontFamily.Cursive");
    }
}
