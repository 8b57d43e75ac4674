/*
 * Mutable holder that groups theme scope, resources, image source, settings and a keyed cache. It
 * has no behaviour of its own.
 */
package unnamed;

import android.content.res.Resources;

public final class ThemeConfig {
    public ThemeScope scope;
    public Resources resources;
    public ImageSource images;
    public ThemeSettings settings;
    public KeyedCache<CacheKey, CacheEntry> cache;
}
