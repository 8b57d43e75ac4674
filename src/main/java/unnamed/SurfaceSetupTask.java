/*
 * `Runnable` that switches on `kind`. Kind 0 makes an input surface for a GL processor. It builds
 * a `SurfaceTexture` on the renderer's external texture, sizes it to the request, wraps it in a
 * `Surface`, hands it to the request and registers for frame callbacks. Any other kind passes a
 * `Uri` to `InputLayout.j`.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.Size;
import android.view.Surface;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

public final class SurfaceSetupTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SurfaceSetupTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                GlSurfaceProcessor processor = (GlSurfaceProcessor) target;
                SurfaceRequestHandle request = (SurfaceRequestHandle) payload;
                int count = processor.inputSurfaceCount;
                // The counter goes up first, before the renderer checks run.
                processor.inputSurfaceCount = count + 1;
                GlTextureRenderer renderer = processor.glRenderer;
                // `GlChecks` is run on the renderer's state before its texture id is used.
                GlChecks.checkInitialized(renderer.initialized, true);
                GlChecks.checkGlThread(renderer.glThread);
                int textureId = renderer.externalTextureId;
                SurfaceTexture texture = new SurfaceTexture(textureId);
                Size resolution = request.resolution;
                int width = resolution.getWidth();
                int height = resolution.getHeight();
                // Producer buffers take the requested size, for example 1920×1080.
                texture.setDefaultBufferSize(width, height);
                Surface surface = new Surface(texture);
                GlExecutor executor = processor.glExecutor;
                // Transformation updates and the surface result both run on the processor's
                // `glExecutor`. `SurfaceResultHandler` gets the texture and surface it needs.
                request.setTransformationInfoListener(executor, new TransformationInfoHandler(processor, request));
                request.provideSurface(surface, executor, new SurfaceResultHandler(processor, request, texture, surface));
                // Frame callbacks go to the processor on `glHandler`. They are registered after
                // the surface is provided.
                texture.setOnFrameAvailableListener(processor, processor.glHandler);
                return;
            }
            default: {
                InputLayout.j((InputLayout) target, (Uri) payload);
                return;
            }
        }
    }
}
