package unnamed;

import android.text.TextUtils;

import java.io.File;

/** Checks on a file path that the user picked (a cover image, a cropped portrait). */
public final class FilePathValidator {
    private FilePathValidator() {
    }

    /** True for a path that names a readable file. */
    public static boolean isValidPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead();
    }
}
