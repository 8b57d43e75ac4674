package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's files of media: where downloads and crops go, saving a bitmap off the main thread, and
 * copying an image into the phone's gallery.
 */
public final class MediaFileUtils {

    /** Told the saved file's path on the main thread; an empty path means saving failed. */
    public interface PathCallback {
        void onResult(String path);
    }

    /** The download folder under a storage root, made if missing. */
    public static String resolvePath(String root) {
        File dir = new File(root, "download");
        dir.mkdirs();
        return dir.getPath();
    }

    /** A new file for a cropped image, in the app's image folder. */
    public static File createDefaultFile() {
        File file = new File(UrlConfig.buildPath(UrlConfig.getBaseDirectory()));
        file.getParentFile().mkdirs();
        return file;
    }

    /** Writes the bitmap as JPEG to path on a worker thread, then reports on the main thread. */
    public static void saveBitmapAsync(Bitmap bitmap, String path, PathCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result = "";
            if (bitmap != null) {
                File file = new File(path);
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        result = file.getPath();
                    }
                } catch (Exception e) {
                    ExecutorHolder.logError("saveBitmapAsync failed", e);
                }
            }
            String saved = result;
            main.post(() -> callback.onResult(saved));
        }).start();
    }

    /** Copies an image file into the gallery's pictures; false when it could not be copied. */
    public static boolean saveImageToGallery(Context context, File image) {
        if (image == null || !image.exists()) {
            return false;
        }
        try (InputStream in = new FileInputStream(image)) {
            OutputStream out;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, image.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                out = uri == null ? null : context.getContentResolver().openOutputStream(uri);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                out = new FileOutputStream(new File(dir, image.getName()));
            }
            if (out == null) {
                return false;
            }
            try (OutputStream o = out) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    o.write(buffer, 0, read);
                }
            }
            return true;
        } catch (Exception e) {
            ExecutorHolder.logError("saveImageToGallery failed", e);
            return false;
        }
    }

    /** Tells the media scanner about a new file (a photo just taken), so the gallery shows it. */
    public static void scanFile(Context context, String path) {
        if (context == null || path == null || path.isEmpty()) {
            return;
        }
        android.media.MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /**
     * The local file path behind a picked Uri: a file Uri's path, the media store's data column,
     * or else a copy of the content in the app's image folder; null when it cannot be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = column >= 0 ? cursor.getString(column) : null;
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // not a media store Uri: copied below
        }
        File copy = new File(UrlConfig.buildPath(UrlConfig.getBaseDirectory()));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            copyStream(in, out);
            return copy.getPath();
        } catch (Exception e) {
            copy.delete();
            return null;
        }
    }

    /**
     * Copies a local file into the app's storage: to target when it is a path, else to a file of
     * that name in the app's image folder. False when the source is missing or the copy fails.
     */
    public static boolean copyFileToStorage(String sourcePath, String target) {
        if (sourcePath == null || target == null || !new File(sourcePath).isFile()) {
            return false;
        }
        File to = target.startsWith(File.separator) ? new File(target) : new File(UrlConfig.getBaseDirectory(), target);
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(to)) {
            copyStream(in, out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
