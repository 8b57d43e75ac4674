/*
 * Model loader for Uri models with an http or https scheme. handles checks the scheme against a
 * fixed set, and buildLoadData turns the Uri's string form into a GlideUrl and delegates to a
 * wrapped loader for GlideUrl. The nested factory gets that wrapped loader from the
 * MultiModelLoaderFactory for GlideUrl to InputStream.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader<Data> implements ModelLoader {
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("http", "https")));
    public final ModelLoader<GlideUrl, Data> urlLoader;

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // The match is exact, and a Uri with no scheme gives null, which the set does not contain.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public HttpUriLoader(ModelLoader<GlideUrl, Data> modelLoader) {
        this.urlLoader = modelLoader;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, DecodeOptions decodeOptions) {
        Uri uri = (Uri) obj;
        GlideUrl glideUrl = new GlideUrl(uri.toString());
        return this.urlLoader.buildLoadData(glideUrl, width, height, decodeOptions);
    }

    public static final class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new HttpUriLoader<>(multiModelLoaderFactory.build(GlideUrl.class, InputStream.class));
        }
    }

}
