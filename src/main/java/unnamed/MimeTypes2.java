/*
 * Maps a file path to a MIME type by its extension, trying two lookup tables and then a small
 * extra map, and tests whether a MIME type is a video type.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;

public final class MimeTypes2 {
    public static final Map<String, String> EXTRA_MIME_TYPES = MapUtils.mapOf(new Pair2<>("mkv", "video/x-matroska"), new Pair2<>("glb", "model/gltf-binary"));

    public static final boolean isVideoMimeType(String mimeType) {
        // A null type returns false without calling yh7.u.
        return mimeType != null && yh7.u(mimeType, "video/", false);
    }

    public static final String getMimeType(String filePath) {
        filePath.getClass();
        int dotIndex = StringUtils.indexOfChar('.', 0, 6, filePath);
        // No dot, or a dot as the last character, yields no extension and so a null result.
        String extension = (dotIndex < 0 || dotIndex == filePath.length() - 1) ? null : filePath.substring(dotIndex + 1);

        if (extension != null) {
            Locale locale = Locale.US;
            locale.getClass();
            // Lower-casing with Locale.US keeps the result the same in every default locale.
            String lowerExtension = extension.toLowerCase(locale);
            lowerExtension.getClass();
            // Lookups run in order and stop at the first non-null. For "clip.MKV", "mkv" falls
            // through to EXTRA_MIME_TYPES when the earlier tables have no entry, giving
            // "video/x-matroska".
            String mimeType = MimeTypes.extensionToMime.get(lowerExtension);
            if (mimeType == null) {
                mimeType = MimeTypes.mimeTypeMap.getMimeTypeFromExtension(lowerExtension);
            }

            if (mimeType == null) {
                mimeType = EXTRA_MIME_TYPES.get(lowerExtension);
            }

            return mimeType;
        } else {
            return null;
        }
    }
}
