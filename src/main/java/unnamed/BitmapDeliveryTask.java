/*
 * Hands a captured bitmap from a capture request to its controller. After a thread check, it skips
 * delivery if the request's callback is closed; otherwise it queues a DeliveryTask on the
 * controller's executor.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapDeliveryTask implements Runnable {
    public final CaptureRequest2 owner;
    public final Bitmap bitmap;

    public BitmapDeliveryTask(CaptureRequest2 owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override public final void run() {
        CaptureCallback callback = owner.callback;
        ThreadGuard.checkThread();
        if (callback.closed) {
            return;
        }

        CaptureController controller = callback.controller;
        controller.getExecutor().execute(new DeliveryTask(controller, bitmap));
    }
}
