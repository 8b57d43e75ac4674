/*
 * Downloads an image over HTTP and stores it in the shared Pictures folder, through MediaStore
 * from API 29 and as a plain file before that. download blocks, so it belongs on a worker such as
 * the shared executor; it picks a MIME type with resolveMimeType, writes through saveImage and
 * copy, and posts onSuccess or onFailure, then onFinish, to the main thread.
 */
package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.peltavan.android.full.user.publics.network.ServerSetting;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves a previewed image to the phone's pictures: downloads it on a worker thread and reports
 * on the main thread.
 */
public final class ImageDownloader {
    /**
     * One worker thread shared by all instances; tasks submitted to it run one at a time in
     * submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(ServerSetting.INTERCEPTOR).build();

    public final Context context;
    /**
     * Callbacks are posted through this main-looper handler, so callers hear back on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each download ends with exactly one of onSuccess or onFailure, followed by onFinish.
     */
    public interface Callback {
        void onSuccess(String message);

        void onFailure(String reason);

        void onFinish();
    }

    public ImageDownloader(Context context) {
        this.context = context;
    }

    /** Below API 29 writing to the shared pictures folder needs the storage permission. */
    public static ArrayList<String> getRequiredPermissions() {
        ArrayList<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    /** The image type from the response header, else from the URL's extension, else JPEG. */
    public static String resolveMimeType(String contentType, String url) {
        if (contentType != null && contentType.startsWith("image/")) {
            int semicolon = contentType.indexOf(';');
            return semicolon > 0 ? contentType.substring(0, semicolon).trim() : contentType.trim();
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // A URL ending in .PNG with a non-image header gives image/png; a URL with no extension,
        // or one that maps to no image type, falls back to image/jpeg.
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type != null && type.startsWith("image/") ? type : "image/jpeg";
    }

    /** Runs on the worker: downloads url and saves it, then reports through callback. */
    public void download(String url, Callback callback) {
        // try-with-resources closes the response, releasing its connection, on both the success
        // and the error path.
        try (Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP错误代码: " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("响应体为空");
            }
            String mimeType = resolveMimeType(response.header("Content-Type"), url);
            Uri uri = saveImage(body.byteStream(), mimeType);
            handler.post(() -> {
                callback.onSuccess("图片已保存到" + Environment.DIRECTORY_PICTURES);
                callback.onFinish();
            });
        } catch (Exception e) {
            // Any failure, whether HTTP status, missing body, MediaStore insert or I/O, reaches
            // the caller as the same fixed message; the cause is not passed on.
            handler.post(() -> {
                callback.onFailure("保存图片失败");
                callback.onFinish();
            });
        }
    }

    /** Writes the image to the shared pictures folder and returns its URI. */
    public Uri saveImage(InputStream in, String mimeType) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // The millisecond timestamp keeps names apart across saves, as in IMG_<millis>.png; the
        // extension falls back to jpg when the type maps to none.
        String name = "IMG_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("无法创建图片");
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                copy(in, out);
            } catch (IOException e) {
                // A failed copy deletes the half-made MediaStore entry so no empty picture is left
                // in the gallery.
                context.getContentResolver().delete(uri, null, null);
                throw e;
            }
            return uri;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // If the folder cannot be made, the FileOutputStream below throws and download reports
        // failure.
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        }
        return Uri.fromFile(file);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // openOutputStream can return null; turning that into an IOException lets the caller's
        // cleanup and failure report still run.
        if (out == null) {
            throw new IOException("无法写入图片");
        }
        byte[] buffer = new byte[8192];
        int read;
        // The loop stops when read returns -1 at end of stream; read gives 0 only for an empty
        // buffer, which this 8192-byte one never is.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }
}
