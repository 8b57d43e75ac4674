/*
 * Decodes "android.resource" URIs into bitmap resources: handles accepts a URI by its scheme
 * alone, and decode fetches the drawable through resourceFetcher and converts it with
 * BitmapConversion, drawing on bitmapPool.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;

public final class AndroidResourceUriLoader implements ResourceDecoder {
    public final DrawableResourceFetcher resourceFetcher;
    public final BitmapPool bitmapPool;

    public AndroidResourceUriLoader(DrawableResourceFetcher resourceFetcher, BitmapPool bitmapPool) {
        this.resourceFetcher = resourceFetcher;
        this.bitmapPool = bitmapPool;
    }

    @Override // unnamed.ResourceDecoder
    public final ResultHolder2 decode(Object obj, int i, int i2, OptionsBundle optionsBundle) throws IOException {
        Uri uri = (Uri) obj;
        ResultHolder2 b = this.resourceFetcher.fetch(uri, optionsBundle);
        if (b == null) {
            return null;
        }
        // Any non-null fetch result must be a DrawableResource, or this cast throws
        // ClassCastException.
        Drawable drawable = (Drawable) ((DrawableResource) b).get();
        return BitmapConversion.toBitmapResource(this.bitmapPool, drawable, i, i2);
    }

    @Override // unnamed.ResourceDecoder
    public final boolean handles(Object obj, OptionsBundle optionsBundle) throws IOException {
        // Calling equals on the literal means a URI with no scheme gives false instead of a
        // NullPointerException.
        return "android.resource".equals(((Uri) obj).getScheme());
    }
}
