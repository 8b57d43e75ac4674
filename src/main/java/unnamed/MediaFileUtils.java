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
}
