/*
 * Runnable that hands the stored androidx.camera.core.e to its listener's onImage, on whatever
 * thread or executor runs it.
 */
package unnamed;

public final class ImageCaptureTask implements Runnable {

    public final androidx.camera.core.e imageProxy;
    public final ImageReaderWrapper.Listener callback;

    public ImageCaptureTask(androidx.camera.core.e image, ImageReaderWrapper.Listener listener) {
        this.imageProxy = image;
        this.callback = listener;
    }

    @Override
    public final void run() {
        androidx.camera.core.e image = this.imageProxy;
        this.callback.onImage(image);
    }
}
