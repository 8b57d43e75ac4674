/*
 * Copies a picked content Uri into the activity's cache folder as counselor_ plus the current
 * millis plus the extension. It then hands the file, its shown name, size, MIME type and extension
 * to the UI thread through PickedFileReadyTask. On any exception the partial copy is deleted, and
 * CounselorApplyUiTask with 0 runs on the UI thread instead. The copy is blocking I/O on whatever
 * thread calls run.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

public final class CopyPickedFileTask implements Runnable {
    public final CounselorApplyActivity activity;
    public final Uri uri;
    public final String extension;
    public final String displayName;
    public final String mimeType;

    public CopyPickedFileTask(final CounselorApplyActivity activity, final String extension, final Uri uri, final String displayName, final String mimeType) {
        this.activity = activity;
        this.extension = extension;
        this.uri = uri;
        this.displayName = displayName;
        this.mimeType = mimeType;
    }

    @Override
    public final void run() {
        final CounselorApplyActivity activity = this.activity;
        final String extension = this.extension;
        final Uri uri = this.uri;
        final String displayName = this.displayName;
        String mimeType = this.mimeType;
        // Declared outside the try so that the catch can delete a partly written file.
        File target = null;
        try {
            // The current time in milliseconds names the file; for example, time 123 with
            // extension pdf gives counselor_123.pdf.
            String fileName = "counselor_" + System.currentTimeMillis() + "." + extension;
            target = new File(activity.getCacheDir(), fileName);
            try (
                    java.io.InputStream in = activity.getContentResolver().openInputStream(uri);
                    java.io.FileOutputStream out = new java.io.FileOutputStream(target)
            ) {
                // A null stream from the resolver is turned into an exception, so the catch cleans
                // up and reports failure.
                if (in == null) throw new IllegalStateException("openInputStream null");
                byte[] buf = new byte[8192];
                int len;
                // Copies in 8 KiB chunks until the end of the stream.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            // A null or empty display name falls back to the generated file name.
            final String finalFileName = TextUtils.isEmpty(displayName) ? fileName : displayName;
            final File out = target;
            final long size = out.length();
            // Only when no MIME type was given is one chosen from the extension, matched
            // case-sensitively; an unlisted extension such as txt gets application/octet-stream.
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = switch (extension) {
                    case "pdf" -> "application/pdf";
                    case "doc" -> "application/msword";
                    case "docx" ->
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    case "jpg", "jpeg" -> "image/jpeg";
                    case "png" -> "image/png";
                    case "webp" -> "image/webp";
                    case "gif" -> "image/gif";
                    case "bmp" -> "image/bmp";
                    default -> "application/octet-stream";
                };
            }
            final String finalMime = mimeType;
            // The result is posted with runOnUiThread because the copy ran on this task's thread.
            activity.runOnUiThread(new PickedFileReadyTask(activity, out, finalFileName, size, finalMime, extension));

        } catch (Exception e) {
            String msg = ErrorMessageBuilder.appendErrorMessage(e, new StringBuilder("copy picked file fail: "));
            ThreadPoolExecutor logExecutor = ExecutorHolder.EXECUTOR;
            TextUtils.isEmpty(msg);
            // Removes the partial or empty copy, so a failed pick leaves no file in the cache.
            if (target != null && target.exists()) {
                //noinspection ResultOfMethodCallIgnored
                target.delete();
            }
            activity.runOnUiThread(new CounselorApplyUiTask(activity, 0));
        }
    }
}
