/*
 * call copies the file in 8 KB chunks into the stream the content resolver opens for the uri, and
 * both streams close when the copy ends. The file is deleted in the finally block whether the copy
 * succeeds or throws. A failure reaches the caller as the exception, not as FALSE.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import android.net.Uri;

/** Writes the built backup file to the document the user chose, then deletes the temp file. */
public final class ImportBackupTask implements Callable<Boolean> {
    public final BackupActivity activity;
    public final File file;
    public final Uri uri;

    public ImportBackupTask(BackupActivity activity, File file, Uri uri) {
        this.activity = activity;
        this.file = file;
        this.uri = uri;
    }

    @Override
    public final Boolean call() throws Exception {
        try (InputStream in = new FileInputStream(file);
             OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            file.delete();
        }
        return Boolean.TRUE;
    }
}
