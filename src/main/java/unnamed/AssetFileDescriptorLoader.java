/*
 * An l10 subclass for assets opened as AssetFileDescriptor: e opens the path with
 * AssetManager.openFd, c closes a descriptor it is given, and a names that result type.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

public final class AssetFileDescriptorLoader extends l10 {
    public AssetFileDescriptorLoader(AssetManager assets, String assetPath) {
        super(assets, assetPath);
    }

    @Override
    public final Class<AssetFileDescriptor> a() {
        return AssetFileDescriptor.class;
    }

    @Override
    public final void c(Object data) throws IOException {
        ((AssetFileDescriptor) data).close();
    }

    @Override
    public final Object e(AssetManager assetManager, String path) throws IOException {
        // openFd throws IOException for assets stored compressed in the package.
        return assetManager.openFd(path);
    }
}
