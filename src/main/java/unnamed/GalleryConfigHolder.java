/*
 * Builds one shared GalleryConfig when the class loads, named "GalleryFinal", with options that
 * set limit to 3 and mode to NONE.
 */
package unnamed;

public final class GalleryConfigHolder {
    public static final GalleryConfig config;

    static {
        GalleryConfig galleryConfig = new GalleryConfig();
        galleryConfig.name = "GalleryFinal";
        final GalleryOptions coreConfig = new GalleryOptions();
        galleryConfig.options = coreConfig;
        coreConfig.limit = 3;
        coreConfig.mode = GalleryMode.NONE;

        config = galleryConfig;
    }
}
