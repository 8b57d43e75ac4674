/*
 * Loads a URL by wrapping it in an rg3 and handing it to the rg3-to-InputStream loader that
 * Factory obtains from its multi-factory. a accepts every model, but b casts its model to URL, so
 * the model must be one.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public final class UrlStreamLoader implements g35 {
    public final g35<rg3, InputStream> streamLoader;

    public static final class Factory implements h35<URL, InputStream> {
        @Override
        public final g35<URL, InputStream> c(x55 multiFactory) {
            return new UrlStreamLoader(multiFactory.b(rg3.class, InputStream.class));
        }
    }

    public UrlStreamLoader(g35<rg3, InputStream> streamLoader) {
        this.streamLoader = streamLoader;
    }

    @Override
    public final g35.a b(Object model, int width, int height, pk5 options) {
        return this.streamLoader.b(new rg3((URL) model), width, height, options);
    }

    @Override
    public final boolean a(Object model) {
        return true;
    }
}
