package com.peltavan.android.full.user;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The phone's screen layer for a TextureView, for the start command (a device is not rebuilt):
 * a shown TextureView gets its SurfaceTexture at the next frame, as a device's hardware layer
 * makes it at the first draw, and tells the app's SurfaceTextureListener; it is released when the
 * view leaves the window. While the phone's camera repeats a capture request, the surface shows
 * what the camera sees: the image file named by the setting camera.image (none: a blank frame).
 */
@Implements(TextureView.class)
public class PhonePreview extends ShadowTextureView {

    /** Capture sessions that repeat a request (the camera streams frames). */
    private static final Set<Object> STREAMING = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    /** The camera streams into a preview (a capture session repeats its request). */
    public static boolean streaming() {
        return !STREAMING.isEmpty();
    }

    @RealObject
    private TextureView view;
    private SurfaceTexture surface;

    @Implementation
    protected void onAttachedToWindow() {
        reflector(TextureViewReflector.class, view).onAttachedToWindow();
        nextFrame();
    }

    @Implementation
    protected void onVisibilityChanged(View changed, int visibility) {
        reflector(TextureViewReflector.class, view).onVisibilityChanged(changed, visibility);
        nextFrame();
    }

    private void nextFrame() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (surface == null && view.isAttachedToWindow() && view.isShown()) {
                surface = new SurfaceTexture(false);
                if (view.getSurfaceTextureListener() != null) {
                    view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
                }
            }
        });
    }

    @Implementation
    protected void onDetachedFromWindowInternal() {
        if (surface != null) {
            SurfaceTexture gone = surface;
            surface = null;
            if (view.getSurfaceTextureListener() == null || view.getSurfaceTextureListener().onSurfaceTextureDestroyed(gone)) {
                gone.release();
            }
        }
        reflector(TextureViewReflector.class, view).onDetachedFromWindowInternal();
    }

    @Implementation
    protected boolean isAvailable() {
        return surface != null;
    }

    @Implementation
    protected SurfaceTexture getSurfaceTexture() {
        return surface;
    }

    @Implementation
    protected Bitmap getBitmap(Bitmap bitmap) {
        String path = System.getProperty("camera.image");
        if (bitmap != null && surface != null && !STREAMING.isEmpty() && path != null) {
            Bitmap seen = BitmapFactory.decodeFile(path);
            if (seen != null) {
                new Canvas(bitmap).drawBitmap(seen, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
            }
        }
        return bitmap;
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();

        @Direct
        void onVisibilityChanged(View changed, int visibility);

        @Direct
        void onDetachedFromWindowInternal();
    }

    /** The camera's capture session: it streams from its repeating request until it is closed. */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @Override
        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            STREAMING.add(this);
            return 1;
        }

        @Override
        @Implementation
        protected void close() {
            STREAMING.remove(this);
            super.close();
        }
    }
}
