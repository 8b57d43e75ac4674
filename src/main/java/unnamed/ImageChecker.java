package unnamed;

import java.util.Locale;

/**
 * Tells whether a local file, such as a crop's output, is a picture, by its name's suffix.
 */
public final class ImageChecker {

    public static boolean isImage(String path) {
        if (path == null) {
            return false;
        }
        String lowerPath = path.toLowerCase(Locale.ROOT);
        for (String suffix : StringHelper.IMAGE_SUFFIXES) {
            if (lowerPath.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
