package unnamed;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.io.File;

/**
 * Runnable that deletes the entries of a directory accepted by an AgeFileFilter, whose cutoff is
 * the current time minus 86400000 ms.
 */
public final class CleanupTask implements Runnable {

    public final String directoryPath;

    public CleanupTask(String str) {
        this.directoryPath = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        File[] fileArrListFiles;
        // Cutoff timestamp: one day ago
        String str = System.currentTimeMillis() - 86400000 + "";
        File file = new File(this.directoryPath);
        File[] fileArr = new File[0];
        // A missing path or a plain file yields an empty array, so nothing is deleted.
        if (file.isDirectory()) {
            fileArrListFiles = file.listFiles(new AgeFileFilter(str));
        } else {
            fileArrListFiles = fileArr;
        }
        for (File file2 : fileArrListFiles) {
            // Each accepted entry is removed through deleteDirectory, whether it is a folder or a
            // file.
            FileUtils.deleteDirectory(file2.getPath());
            DebugLogger.i("AbstractPushNotification", "Delete file directory " + file2.getName() + "\n");
        }
    }
}
