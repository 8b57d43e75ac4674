package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's icon font: loaded once from the asset whose path the string resource names.
 */
public final class IconFontLoader {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static synchronized Typeface loadTypeface(Context context, int pathRes, AssetManager assets) {
        String path = context.getString(pathRes);
        Typeface typeface = CACHE.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, path);
            CACHE.put(path, typeface);
        }
        return typeface;
    }
}
