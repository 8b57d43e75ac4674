/*
 * Runs one of two camera jobs, chosen by type. Type 0 makes a postview bitmap from a processing
 * input and hands it to the camera executor. Any other type clears a matching pending request on
 * the given target and releases l.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

public final class ProcessorTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public ProcessorTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                runProcessPostViewInternal((ProcessingNode) target, (ProcessingNode.Input) payload);
                break;
            }
            default:
                runRemovePendingTaskForPreviewControllerInternal((androidx.camera.view.e) target, (Request) payload);
                break;

        }
    }

    private void runRemovePendingTaskForPreviewControllerInternal(androidx.camera.view.e target, Request request) {
        // h and g are cleared only when h is the very request passed in, so a newer request stored
        // there is left alone.
        if (target.h != null && target.h == request) {
            target.h = null;
            target.g = null;
        }
        // l is released and dropped whether or not the request matched.
        if (target.l != null) {
            target.l.a();
            target.l = null;
        }
    }

    private void runProcessPostViewInternal(ProcessingNode target, ProcessingNode.Input input) {
        // Postview only applies to JPEG and YUV formats.
        final int outputFormat = target.config.outputFormat;
        // Any format other than YUV_420_888 or JPEG fails this check, and the format number is put
        // into the message.
        FocusSearch.checkArgument(
                "Postview only support YUV and JPEG output formats. Output format: "
                        + outputFormat,
                outputFormat == ImageFormat.YUV_420_888 || outputFormat == ImageFormat.JPEG);

        // The frame holder is taken before the try block, so it is still on hand to be passed into
        // PostviewTask.
        FrameHolder imageProxy = input.getFrameHolder();
        try {
            ImageInfo imageInfo = (ImageInfo) target.imageConverter.convert(input);
            Bitmap postviewBitmap = (Bitmap) target.bitmapConverter.toBitmap(imageInfo);
            CameraExecutor.getInstance().execute(new PostviewTask(imageProxy, postviewBitmap));
        } catch (Exception e) {
            // On a conversion failure, the input's image proxy is closed before logging.
            input.getImageProxy().close();
            CameraLog.error("ProcessingNode", "process postview input packet failed.", e);
        }
    }
}
