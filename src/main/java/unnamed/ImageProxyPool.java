/*
 * Keeps up to three camera images, newest first. An image is kept only if its autofocus is locked
 * or passively focused and its exposure and white balance have converged; all other images are
 * closed at once.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ImageProxyPool {

  public final ImageListener listener;
  /**
   * Guards queue. takeLast locks it again while offerImage already holds it, which works because
   * Java monitors are re-entrant.
   */
  public final Object lock = new Object();
  public final int maxSize;
  public final ArrayDeque<androidx.camera.core.d> queue;

  public final Object takeLast() {
    synchronized (lock) {
      // removeLast throws NoSuchElementException on an empty queue.
      return queue.removeLast();
    }
  }

  public final void offerImage(androidx.camera.core.d image) {
    ImageInfo imageInfo = image.j();
    CaptureResultData result;
    if (imageInfo instanceof CaptureResultInfo) {
      result = ((CaptureResultInfo) imageInfo).captureResult;
    } else {
      result = null;
    }
    // Images whose capture has not settled are closed at once. Images without a capture result are
    // closed too.
    if (result == null
            || (result.getAfState() != AfState.LOCKED_FOCUSED && result.getAfState() != AfState.PASSIVE_FOCUSED)
            || (result.getAeState() != AeState.CONVERGED || result.getAwbState() != AwbState.CONVERGED)) {
      image.close();
      return;
    }

    Object removed = null;
    synchronized (lock) {
      // With queue [C, B, A], offering D evicts A and leaves [D, C, B].
      if (queue.size() >= maxSize) {
        removed = takeLast();
      }
      queue.addFirst(image);
    }
    // The evicted image is closed outside the lock, and only when a listener is set.
    if (this.listener != null && removed != null) {
      ((androidx.camera.core.d) removed).close();
    }
  }

  public ImageProxyPool(ImageListener listener) {
    this.maxSize = 3;
    this.queue = new ArrayDeque<>(3);
    this.listener = listener;
  }
}
