/*
 * Draws one DrawLayer into the canvas of a LayerDrawScope, either by letting the platform layer
 * draw its recording or by replaying the layer's content through its own draw scope. On a canvas
 * without hardware acceleration it first applies the layer's translation, matrix, alpha, blend
 * mode, color filter and clip by hand, then undoes them with matching restores. When the scope is
 * already drawing into a parent layer, the child is registered with that parent's dependency
 * tracker, and a layer new to that parent gets its refCount raised.
 */
package unnamed;

import android.graphics.Canvas;

public final class DrawNodeHelper {
    /**
     * 使用 [drawScope] 的画布绘制 [layer]。
     */
    public static final void drawNode(LayerDrawScope drawScope, DrawLayer layer) {
        LayerCanvas canvas = drawScope.getDrawContext().getCanvas();
        // transform is the layer the scope is currently drawing into, if any; it serves as the
        // parent for dependency tracking below.
        DrawLayer parentLayer = drawScope.getDrawContext().transform;
        PlatformLayer platformLayer = layer.platformLayer;
        if (layer.isAttached) {
            return;
        }
        layer.updateOutline();
        // Content is recorded lazily on first draw; a throwing record block is swallowed and
        // drawing carries on.
        if (!platformLayer.hasRecording()) {
            try {
                layer.platformLayer.record(layer.density, layer.layoutDirection, layer, layer.recordBlock);
            } catch (Throwable ignored) {
            }
        }
        // Z ordering is switched on only for a layer with shadow elevation, and switched off again
        // near the end.
        boolean shouldClipDirectly = platformLayer.getShadowElevation() > 0.0f;
        if (shouldClipDirectly) {
            canvas.enableZ();
        }
        Canvas nativeCanvas = CanvasBridge.nativeCanvas(canvas);
        boolean isHardwareAccelerated = nativeCanvas.isHardwareAccelerated();
        if (!isHardwareAccelerated) {
            // Translation and outline size pack x or width in the high 32 bits and y or height in
            // the low 32; translation 10, 20 with size 100 by 50 gives a rectangle from (10, 20)
            // to (110, 70).
            long translation = layer.translation;
            float left = (int) (translation >> 32);
            float top = (int) (translation & 4294967295L);
            long layerSize = layer.outlineSize;
            float right = ((int) (layerSize >> 32)) + left;
            float bottom = ((int) (layerSize & 4294967295L)) + top;
            float alpha = platformLayer.getAlpha();
            LayerColorFilter colorFilter = platformLayer.getColorFilter();
            int blendMode = platformLayer.getBlendMode();
            // Alpha below 1, a blend mode other than 3, a color filter or compositing strategy 1
            // needs an offscreen saveLayer with a paint cached on the layer; otherwise a plain
            // save is enough.
            if ((alpha < 1.0f) || blendMode != 3 || colorFilter != null || platformLayer.getCompositingStrategy() == 1) {
                LayerPaint paint = layer.canvasHolder;
                if (paint == null) {
                    paint = new LayerPaint();
                    layer.canvasHolder = paint;
                }
                paint.setAlpha(alpha);
                paint.setBlendMode(blendMode);
                paint.setColorFilter(colorFilter);
                nativeCanvas.saveLayer(left, top, right, bottom, PaintConverter.toNativePaint(paint));
            } else {
                nativeCanvas.save();
            }
            // Translate comes before concat, so the layer matrix acts in layer-local coordinates.
            nativeCanvas.translate(left, top);
            nativeCanvas.concat(platformLayer.getMatrix());
        }
        // Clipping to the outline is done by hand only on the software path, and only when the
        // layer asks for it.
        boolean isClipConvex = !isHardwareAccelerated && layer.clip;
        if (isClipConvex) {
            canvas.save();
            Bounds outline = layer.getOutline();
            if (outline instanceof Bounds.RectBounds) {
                canvas.clipRect(((Bounds.RectBounds) outline).rect);
            } else if (outline instanceof Bounds.PathBounds) {
                // The path is reused across draws: reset if present, otherwise created and cached
                // on the layer.
                LayerPath androidPath = layer.androidPath;
                if (androidPath != null) {
                    androidPath.reset();
                } else {
                    androidPath = PathFactory.createPath();
                    layer.androidPath = androidPath;
                }
                androidPath.addShape(((Bounds.PathBounds) outline).shape);
                canvas.clipPath(androidPath);
            } else {
                // Any outline other than rect, path or drawable bounds goes to
                // PreferenceUtils.throwUnsupported.
                if (!(outline instanceof Bounds.DrawableBounds)) {
                    PreferenceUtils.throwUnsupported();
                    return;
                }
                canvas.clipPath(((Bounds.DrawableBounds) outline).path);
            }
        }
        if (parentLayer != null) {
            LayerTracker tracker = parentLayer.dependencyTracker;
            // Dependencies may only be added while the parent is tracking; otherwise
            // throwIllegalState is called.
            if (!tracker.isTracking) {
                Preconditions4.throwIllegalState("Only add dependencies during a tracking");
            }
            OpenAddressingHashSet<DrawLayer> dependencies = tracker.dependencies;
            // A single dependency sits in one field; the second one moves both into a set and
            // clears that field.
            if (dependencies != null) {
                dependencies.insert(layer);
            } else if (tracker.dependency != null) {
                OpenAddressingHashSet<DrawLayer> set = LayerSets.create();
                DrawLayer existing = tracker.dependency;
                set.insert(existing);
                set.insert(layer);
                tracker.dependencies = set;
                tracker.dependency = null;
            } else {
                tracker.dependency = layer;
            }
            OpenAddressingHashSet<DrawLayer> oldDependencies = tracker.oldDependencies;
            boolean remove;
            // A layer already among the previous pass's dependencies is taken off that record and
            // keeps its count; any other layer is new to this parent, so its refCount is
            // incremented.
            if (oldDependencies != null) {
                remove = !oldDependencies.discard(layer);
            } else if (tracker.oldDependency != layer) {
                remove = true;
            } else {
                tracker.oldDependency = null;
                remove = false;
            }
            if (remove) {
                layer.refCount++;
            }
        }
        // Without hardware acceleration the content is replayed through the layer's own draw scope
        // instead of the platform recording.
        boolean hasHardwareLayer = ((WrappedCanvas) canvas).frameworkCanvas.isHardwareAccelerated();
        if (!hasHardwareLayer) {
            LayerCanvasScope drawDataScope = layer.drawContext;
            if (drawDataScope == null) {
                drawDataScope = new LayerCanvasScope();
                layer.drawContext = drawDataScope;
            }
            LayerCanvasScope.Params drawContext = drawDataScope.context;
            DensityInfo density = layer.density;
            LayoutDir direction = layer.layoutDirection;
            long targetSize = Log2.toSize(layer.outlineSize);
            DensityInfo previousDensity = drawContext.getDensity();
            LayoutDir previousDirection = drawContext.getLayoutDirection();
            LayerCanvas previousCanvas = drawContext.getCanvas();
            long previousSize = drawContext.getSize();
            DrawLayer previousLayer = drawContext.transform;
            // Points the shared draw context at this canvas, layer and size for recordLayer; the
            // finally block puts back all five previous values, so a throwing draw leaves the
            // context as it was.
            drawContext.setDensity(density);
            drawContext.setLayoutDirection(direction);
            drawContext.setCanvas(canvas);
            drawContext.setSize(targetSize);
            drawContext.transform = layer;
            canvas.save();
            try {
                layer.recordLayer(drawDataScope);
            } finally {
                canvas.restore();
                drawContext.setDensity(previousDensity);
                drawContext.setLayoutDirection(previousDirection);
                drawContext.setCanvas(previousCanvas);
                drawContext.setSize(previousSize);
                drawContext.transform = previousLayer;
            }
        } else {
            platformLayer.draw(canvas);
        }
        // The restores run in reverse order of the saves above.
        if (isClipConvex) {
            canvas.restore();
        }
        if (shouldClipDirectly) {
            canvas.disableZ();
        }
        // Only the software path opened a native save or saveLayer, so only that path restores it.
        if (isHardwareAccelerated) {
            return;
        }
        nativeCanvas.restore();
    }
}
