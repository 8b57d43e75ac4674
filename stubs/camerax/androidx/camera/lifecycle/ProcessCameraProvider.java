// Stand-in for CameraX's ProcessCameraProvider (androidx.camera.lifecycle). There is no camera here:
// the stand-in camera "sees" the image file named by the setting camera.image (a system property),
// if any, and hands it to the bound ImageAnalysis as frames of luminance (Y plane, one every half
// second while bound), as a camera's YUV frames would carry it.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> bound = new ArrayList<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return INSTANCE;
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return INSTANCE;
            }
        };
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            bound.add(useCase);
            if (useCase instanceof ImageAnalysis) {
                deliverFrames(owner, (ImageAnalysis) useCase);
            }
        }
        return new Camera() {
        };
    }

    /**
     * As a camera keeps sending frames: one now, then one every half second while the use case is
     * bound and its owner started; the owner's end unbinds it.
     */
    private void deliverFrames(LifecycleOwner owner, ImageAnalysis analysis) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            bound.remove(analysis);
        }
        if (!bound.contains(analysis)) {
            return;
        }
        ImageProxy frame = owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) ? frameFromSetting() : null;
        if (frame != null) {
            analysis.deliver(frame);
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> deliverFrames(owner, analysis), 500);
    }

    public void unbindAll() {
        bound.clear();
    }

    /** The image named by camera.image as a frame; null when none is set or it can't be read. */
    private static ImageProxy frameFromSetting() {
        String path = System.getProperty("camera.image");
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new File(path));
            return image == null ? null : luminanceFrame(image);
        } catch (Exception e) {
            return null;
        }
    }

    static ImageProxy luminanceFrame(BufferedImage image) {
        final int width = image.getWidth();
        final int height = image.getHeight();
        final byte[] y = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int rgb = image.getRGB(col, row);
                int r = (rgb >> 16) & 0xff;
                int g = (rgb >> 8) & 0xff;
                int b = rgb & 0xff;
                y[row * width + col] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
            }
        }
        final ImageProxy.PlaneProxy plane = new ImageProxy.PlaneProxy() {
            @Override
            public int getRowStride() {
                return width;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return ByteBuffer.wrap(y);
            }
        };
        return new ImageProxy() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public int getFormat() {
                return 35; // ImageFormat.YUV_420_888
            }

            @Override
            public PlaneProxy[] getPlanes() {
                return new PlaneProxy[]{plane};
            }

            @Override
            public void close() {
            }
        };
    }
}
