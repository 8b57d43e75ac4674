/*
 * Wraps an Android RenderNode as a GraphicsLayerBackend. Setters store each property in a field
 * and push it to the node through helper calls, and getters answer from those fields instead of
 * reading the node back. record swaps a RenderNode recording canvas into the shared CanvasHolder
 * and runs a DrawAction against DrawScopeImpl; draw then replays the node onto a CanvasWrapper's
 * native canvas. Clip flags and the lazily made composite paint feed two derived states:
 * updateClip picks bounds or outline clipping, and updateLayerType picks the node's layer mode
 * from compositingStrategy and blendMode.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;

public final class GraphicsLayer implements GraphicsLayerBackend {

    public final RenderNode renderNode;
    /**
     * Packed size set by setPosition; it stays 0 until then and is handed to the draw context on
     * each record.
     */
    public long size;
    public float scaleX;
    public float translationY;
    public float cameraDistance;
    public long ambientShadowColor;
    public long spotShadowColor;
    public float alpha;
    public float translationX;
    public boolean clipEnabled;
    public Matrix matrix;
    public float scaleY;
    public int compositingStrategy;
    public final DrawScopeImpl drawScope;
    public final CanvasHolder canvasHolder;
    /**
     * True after setOutline received a non-null outline; combined with clipEnabled in updateClip.
     */
    public boolean hasOutline;
    /**
     * Created lazily by setBlendMode or clearColorFilter and passed to the layer helpers; null
     * until one of them runs.
     */
    public Paint compositePaint;
    /**
     * Last clip-to-bounds value pushed to the node by updateClip, kept so the node is only called
     * when the value changes.
     */
    public boolean outlineApplied;
    public int blendMode;
    /**
     * Last clip-to-outline value pushed by updateClip, cached the same way as outlineApplied.
     */
    public boolean clipApplied;

    public GraphicsLayer() {
        CanvasHolder holder = new CanvasHolder();
        DrawScopeImpl scope = new DrawScopeImpl();
        canvasHolder = holder;
        drawScope = scope;
        renderNode = RenderNodeFactory.create();
        size = 0L;
        PaneCompat.setViewCameraDistanceCompat(renderNode);
        // Runs while compositePaint is still null, so the initial layer mode 0 is set up without a
        // paint.
        applyLayerType(renderNode, 0);
        // These defaults are what the getters report before any setter runs: scale 1, alpha 1,
        // camera distance 8, blend mode 3, strategy 0.
        scaleX = 1.0f;
        blendMode = 3;
        scaleY = 1.0f;
        alpha = 1.0f;
        long l = ColorMath.DEFAULT_COLOR;
        spotShadowColor = l;
        ambientShadowColor = l;
        cameraDistance = 8.0f;
        compositingStrategy = 0;
    }

    @Override
    public final void discardDisplayList() {
        renderNode.discardDisplayList();
    }

    @Override
    public final void setBlendMode(int i) {
        blendMode = i;
        Paint paint = compositePaint;
        if (paint == null) {
            paint = new Paint();
            compositePaint = paint;
        }
        // updateLayerType below reapplies the layer so the node picks up the changed paint.
        paint.setBlendMode(BlendModeMapper.toBlendMode(i));
        updateLayerType();
    }

    @Override
    public final void setScaleX(float f) {
        scaleX = f;
        ScaleXSetter.apply(renderNode, f);
    }

    @Override
    public final void setScaleY(float f) {
        scaleY = f;
        ScaleYSetter.apply(renderNode, f);
    }

    @Override
    public final void setAmbientShadowColor(long j) {
        ambientShadowColor = j;
        AmbientShadowColorSetter.apply(renderNode, ColorConverter2.toArgb(j));
    }

    @Override
    public final void setSpotShadowColor(long j) {
        spotShadowColor = j;
        RenderNodeCompat.applySpotShadowColor(renderNode, ColorConverter2.toArgb(j));
    }

    @Override
    public final void setTranslationY(float f) {
        translationY = f;
        TranslationYSetter.apply(renderNode, f);
    }

    @Override
    public final void setCameraDistance(float f) {
        cameraDistance = f;
        CameraDistanceSetter.apply(renderNode, f);
    }

    @Override
    public final void setPivotOffset(long j) {
        RenderNode renderNode = this.renderNode;
        // both packed coordinates are NaN: no explicit pivot
        if ((0x7fffffff7fffffffL & j) == 0x7fc000007fc00000L) {
            RenderNodePivotReset.reset(renderNode);
        } else {
            // High 32 bits hold the x pivot as raw float bits, low 32 bits the y pivot.
            RenderNodeUtils2.applyPivotX(renderNode, Float.intBitsToFloat((int) (j >> 32)));
            PivotYSetter.apply(this.renderNode, Float.intBitsToFloat((int) (j & 0xffffffffL)));
        }
    }

    @Override
    public final void setAlpha(float f) {
        alpha = f;
        renderNode.setAlpha(f);
    }

    @Override
    public final float getAlpha() {
        return alpha;
    }

    @Override
    public final float getTranslationX() {
        return translationX;
    }

    @Override
    public final float getTranslationY() {
        return translationY;
    }

    @Override
    public final float getCameraDistance() {
        return cameraDistance;
    }

    @Override
    public final float getScaleX() {
        return scaleX;
    }

    @Override
    public final boolean hasDisplayList() {
        return renderNode.hasDisplayList();
    }

    @Override
    public final long getSpotShadowColor() {
        return spotShadowColor;
    }

    @Override
    public final float getScaleY() {
        return scaleY;
    }

    @Override
    public final LayerRenderEffect getRenderEffect() {
        return null;
    }

    @Override
    public final void draw(DrawCanvas canvas) {
        // Only a CanvasWrapper is accepted; any other DrawCanvas fails the cast with
        // ClassCastException. The node replays whatever the last record call captured.
        RenderNode disueal = renderNode;
        Canvas nativeCanvas = CanvasDefaults.sharedCanvas;
        ((CanvasWrapper) canvas).nativeCanvas.drawRenderNode(disueal);
    }

    @Override
    public final void record(DensityInfo density, LayoutDirectionHolder layoutDirection, LayerHandle block, DrawAction drawAction) {
        DrawScopeImpl scope = drawScope;
        // beginRecording opens the node's display list; the finally block closes it with
        // endRecording even if drawAction throws.
        RecordingCanvas canvas = renderNode.beginRecording();
        try {
            CanvasHolder holder = canvasHolder;
            CanvasWrapper canvasImpl = holder.canvas;
            Canvas nativeCanvas = canvasImpl.nativeCanvas;
            // The shared CanvasWrapper is pointed at the recording canvas while drawAction runs,
            // then set back to the saved canvas.
            canvasImpl.nativeCanvas = canvas;
            DrawScopeImpl.DrawContext context = scope.drawContext;
            context.setDensity(density);
            context.setLayoutDirection(layoutDirection);
            context.layer = block;
            // size comes from the last setPosition, so setPosition must run before record or the
            // scope sees size 0.
            context.setSize(size);
            context.setCanvas(canvasImpl);
            drawAction.invoke(scope);
            holder.canvas.nativeCanvas = nativeCanvas;
        } finally {
            renderNode.endRecording();
        }
    }

    @Override
    public final void setOutline(Outline outline, long j) {
        ViewApiHelper.applyOutline(renderNode, outline);
        // A null outline turns outline clipping off; updateClip then falls back to bounds clipping
        // if clip is on.
        hasOutline = outline != null;
        updateClip();
    }

    @Override
    public final int getCompositingStrategy() {
        return compositingStrategy;
    }

    @Override
    public final float getRotationY() {
        return 0f;
    }

    @Override
    public final float getShadowElevation() {
        return 0f;
    }

    @Override
    public final float getRotationX() {
        return 0f;
    }

    @Override
    public final Matrix getMatrix() {
        // One Matrix is created lazily and reused: each call overwrites it with the node's current
        // matrix and returns the same instance, so a caller that keeps it must copy it.
        Matrix nullVal = matrix;
        if (nullVal == null) {
            nullVal = new Matrix();
            matrix = nullVal;
        }
        renderNode.getMatrix(nullVal);
        return nullVal;
    }

    @Override
    public final float getRotationZ() {
        return 0f;
    }

    @Override
    public final void setTranslationX(float f) {
        translationX = f;
        renderNode.setTranslationX(f);
    }

    @Override
    public final void setClip(boolean z) {
        clipEnabled = z;
        updateClip();
    }

    @Override
    public final void setPosition(int i, int i2, long j) {
        // j packs width in its high 32 bits and height in its low 32; for example position (10,
        // 20) with width 100 and height 50 gives left 10, top 20, right 110, bottom 70.
        RenderNodePositionSetter.setPosition(renderNode, i, i2, i + ((int) (j >> 32)), i2 + ((int) (j & 0xffffffffL)));
        size = SizeConverter.toSize(j);
    }

    @Override
    public final void setCompositingStrategy(int cachedOutlineAlpha) {
        compositingStrategy = cachedOutlineAlpha;
        updateLayerType();
    }

    @Override
    public final int getBlendMode() {
        return blendMode;
    }

    @Override
    public final long getAmbientShadowColor() {
        return ambientShadowColor;
    }

    @Override
    public final void clearColorFilter() {
        Paint nullvalue = compositePaint;
        if (nullvalue == null) {
            nullvalue = new Paint();
            compositePaint = nullvalue;
        }
        // Creates the composite paint first if needed, then reapplies the layer so the node uses
        // the updated paint.
        nullvalue.setColorFilter(null);
        updateLayerType();
    }

    @Override
    public final void resetRotationX() {
        RenderNodeRotationReset.resetRotation(renderNode);
    }

    @Override
    public final void resetRotationY() {
        RotationYReset.reset(renderNode);
    }

    @Override
    public final void resetTranslationX() {
        AndroidCompat.resetTranslationX(renderNode);
    }

    @Override
    public final void resetRotationZ() {
        RenderNodeUtils3.resetRotation(renderNode);
    }

    /**
     * Clip on with no outline clips to bounds, clip on with an outline clips to the outline, and
     * clip off turns both off, so at most one is on at a time.
     */
    public final void updateClip() {
        boolean clipToBounds = clipEnabled && !hasOutline;
        boolean clipToOutline = clipEnabled && hasOutline;
        if (clipToBounds != outlineApplied) {
            outlineApplied = clipToBounds;
            ClipToBoundsSetter.apply(renderNode, clipToBounds);
        }
        if (clipToOutline != clipApplied) {
            clipApplied = clipToOutline;
            ClipToOutlineSetter.apply(renderNode, clipToOutline);
        }
    }

    /**
     * Strategy 1, or any blend mode other than 3, forces layer mode 1; otherwise the strategy
     * itself is applied, so strategy 2 with blend mode 3 applies mode 2.
     */
    public final void updateLayerType() {
        int strategy = compositingStrategy;
        if (strategy == 1 || blendMode != 3) {
            applyLayerType(renderNode, 1);
        } else {
            applyLayerType(renderNode, strategy);
        }
    }

    /**
     * Mode 1 enables the offscreen layer with compositePaint and keeps overlapping rendering on;
     * mode 2 disables the offscreen layer and overlapping rendering; any other value disables the
     * offscreen layer but keeps overlapping rendering on.
     */
    public final void applyLayerType(RenderNode view, int strategy) {
        Paint paint = compositePaint;
        if (strategy != 1) {
            if (strategy == 2) {
                OffscreenLayerDisabler.disable(view, paint);
                RenderNodeUtils.disableOverlappingRendering(view);
            } else {
                OffscreenLayerDisabler.disable(view, paint);
                OverlappingRenderingEnabler.enable(view);
            }
        } else {
            OffscreenLayerEnabler.enable(view, paint);
            OverlappingRenderingEnabler.enable(view);
        }
    }
}
