/*
 * Keeps the platform MimeTypeMap singleton and two maps, both built by tw3.d when the class loads.
 * The maps use the same HEIF and HEIC type and extension strings, given in opposite orders.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.util.Map;

public final class MimeTypes {
    public static final MimeTypeMap mimeTypeMap;
    public static final Map<String, String> mimeToExtension;
    public static final Map<String, String> extensionToMime;

    static {
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        singleton.getClass();
        mimeTypeMap = singleton;
        Map map = tw3.d("image/heif", "heif", "image/heic", "heic");
        map.getClass();
        mimeToExtension = map;
        Map map2 = tw3.d("heif", "image/heif", "heic", "image/heic");
        map2.getClass();
        extensionToMime = map2;
    }
}
