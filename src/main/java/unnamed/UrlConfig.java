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

    /**
     * A smaller copy of a picked image for upload: scaled so its longer side is at most 1280
     * pixels and saved as a JPEG in the image folder. The original path when it can't be decoded.
     */
    public static String compressImage(String path) {
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
            sample *= 2;
        }
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inSampleSize = sample;
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        String target = buildPath(getBaseDirectory());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(target)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
            return target;
        } catch (java.io.IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
