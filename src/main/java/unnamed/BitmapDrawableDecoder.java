/*
 * Turns a Bitmap decoder into a BitmapDrawable decoder for the same source type. Both the handles
 * check and the decoding go to the wrapped bitmap decoder. Its result is then wrapped with the
 * given Resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public final class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {

    public final Resources resources;
    public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;

    public BitmapDrawableDecoder(Resources resources, ResourceDecoder<DataType, Bitmap> bitmapDecoder) {
        this.resources = resources;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final boolean handles(DataType source, OptionsBundle options) throws IOException {
        // This decoder accepts exactly the sources the wrapped decoder accepts.
        return bitmapDecoder.handles(source, options);
    }

    @Override
    public final DecodedResource<BitmapDrawable> decode(DataType source, int width, int height, OptionsBundle options) throws IOException {
        DecodedResource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height, options);
        // A null bitmap result passes through as null. Otherwise the bitmap resource and resources
        // are wrapped in a BitmapDrawableResource.
        return bitmapResource != null ? new BitmapDrawableResource(resources, bitmapResource) : null;
    }
}
