/*
 * Close listener: each call to f closes the held secondImage, whichever image is passed in.
 */
package unnamed;

import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.b;
import androidx.camera.core.d;

public final class ImageCloser implements b.a {
    public final d firstImage;
    public final d secondImage;

    public ImageCloser(d first, d second) {
        this.firstImage = first;
        this.secondImage = second;
    }

    @Override
    public final void f(b closedImage) {
        int unusedCount = ImageProcessingUtil.a_4;
        secondImage.close();
    }
}
