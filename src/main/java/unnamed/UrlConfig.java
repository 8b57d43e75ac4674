package unnamed;

import com.peltavan.android.full.user.publics.base.App;

import java.io.File;

/**
 * Where the app keeps its files: under its external files folder, or its internal one when no
 * external storage is mounted. init() runs once, before storageRoot is first read.
 */
public final class UrlConfig {
    public static volatile boolean initialized;
    public static volatile String storageRoot;

    public static synchronized void init() {
        File dir = App.instance.getExternalFilesDir(null);
        if (dir == null) {
            dir = App.instance.getFilesDir();
        }
        storageRoot = dir.getPath();
        initialized = true;
    }

    /** The folder images the app makes (screenshots, crops) go to. */
    public static String getBaseDirectory() {
        if (!initialized) {
            init();
        }
        File dir = new File(storageRoot, "images");
        dir.mkdirs();
        return dir.getPath();
    }

    /** A new, unused image path in the directory. */
    public static String buildPath(String directory) {
        return new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
    }

    /**
     * The app's own storage root: a local path under it is already whole, so the image hosts'
     * prefixes are not put before it (AppRouter.resolveUrl / resolveCdnUrl).
     */
    public static String getBaseUrl() {
        if (!initialized) {
            init();
        }
        return storageRoot;
    }

    public static String getCdnUrl() {
        return getBaseUrl();
    }

    /** A new path in the image folder for a copy of a picked picture. */
    public static String createCachePath() {
        return buildPath(getBaseDirectory());
    }

    /** The path a list of the app's pictures keeps for a copied picture (the local path itself). */
    public static String resolvePath(String path) {
        return path;
    }
}
