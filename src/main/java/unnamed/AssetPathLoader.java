package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.InputStream;

public final class AssetPathLoader<Data> implements DataLoader {
    /**
     * Decides which fetcher type is built for the stripped asset path; it is the factory that
     * created this loader.
     */
    public final AssetFetcherSource<Data> factory;
    public final AssetManager assetManager;

    public static final class AssetFileDescriptorFactory implements DataLoaderFactory<Uri, AssetFileDescriptor>, AssetFetcherSource<AssetFileDescriptor> {
        public final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final Fetcher<AssetFileDescriptor> buildFetcher(AssetManager assetManager, String str) {
            return new AssetFileDescriptorLoader(assetManager, str);
        }

        @Override
        public final DataLoader<Uri, AssetFileDescriptor> build(LoaderRegistry registry) {
            return new AssetPathLoader<>(this.assetManager, this);
        }
    }

    public static final class InputStreamFactory implements DataLoaderFactory<Uri, InputStream>, AssetFetcherSource<InputStream> {
        public final AssetManager assetManager;

        public InputStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final Fetcher<InputStream> buildFetcher(AssetManager assetManager, String str) {
            return new AssetInputStreamFetcher(assetManager, str);
        }

        @Override
        public final DataLoader<Uri, InputStream> build(LoaderRegistry registry) {
            return new AssetPathLoader<>(this.assetManager, this);
        }
    }

    public interface AssetFetcherSource<Data> {
        Fetcher<Data> buildFetcher(AssetManager assetManager, String str);
    }

    public AssetPathLoader(AssetManager assetManager, AssetFetcherSource<Data> assetFetcherSource) {
        this.assetManager = assetManager;
        this.factory = assetFetcherSource;
    }

    @Override
    public final DataLoader.LoadRequest buildLoadData(Object obj, int i, int i2, OptionsBundle options2) {
        // Width, height and options are ignored. The cache key wraps the full URI, while the
        // fetcher receives only the part after the prefix.
        Uri uri = (Uri) obj;
        // 22 is the length of the "file:///android_asset/" prefix
        return new DataLoader.LoadRequest<>(new SourceKey(uri), this.factory.buildFetcher(this.assetManager, uri.toString().substring(22)));
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // The emptiness check stops get(0) from throwing on a URI that has no path segments.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }
}
