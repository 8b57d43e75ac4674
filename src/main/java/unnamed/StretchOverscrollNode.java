/*
 * Draws overscroll edge effects around its delegated content. Each draw stores the size in the
 * shared state. Content is drawn plainly when the size is empty, when the canvas is not hardware
 * accelerated, or when no edge effect is active. Otherwise the content is recorded into a cached
 * RenderNode, enlarged by a margin on two sides when only one axis is affected. Each active edge
 * effect is drawn into the recording, pull distance is handed from each side effect to its paired
 * secondary effect, and the node is drawn onto the real canvas. Edge effects live in the shared
 * listener and are created on demand.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Build;
import android.widget.EdgeEffect;

public final class StretchOverscrollNode extends DelegatingNode implements DrawModifierNode {
    public RenderNode renderNode;
    public final Source state;
    public final StretchOverscrollInteractionListener edgeEffects;

    public StretchOverscrollNode(DelegateNode delegateNode, Source source, StretchOverscrollInteractionListener stretchOverscrollInteractionListener) {
        this.state = source;
        this.edgeEffects = stretchOverscrollInteractionListener;
        delegate(delegateNode);
    }

    /**
     * Draws one edge effect rotated by the given degrees about the canvas origin, saving and
     * restoring around the rotation, while 0 draws directly. Returns the draw() result, which is
     * true while the effect still wants further frames.
     */
    public static boolean drawEdge(float f, EdgeEffect edgeEffect, Canvas canvas) {
        if (f == 0.0f) {
            return edgeEffect.draw(canvas);
        }
        int iSave = canvas.save();
        canvas.rotate(f);
        boolean zDraw = edgeEffect.draw(canvas);
        canvas.restoreToCount(iSave);
        return zDraw;
    }

    /**
     * Creates the RenderNode on first use and keeps it in the field, so every later call,
     * including repeated calls within one draw, returns the same node.
     */
    public final RenderNode getRenderNode() {
        RenderNode renderNode = this.renderNode;
        if (renderNode == null) {
            renderNode = RenderNodeFactory.create();
            this.renderNode = renderNode;
        }
        return renderNode;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void draw(LayoutDrawScope drawScope) {
        long size = drawScope.getSize();
        Source source = this.state;
        // The container size is stored before any early return, so the state holds the current
        // size even on a plain draw.
        source.setContainerSize(size);
        DrawState drawState = drawScope.drawState;
        Canvas canvas = NativeCanvasUtil.toNativeCanvas(drawState.context.getCanvas());
        source.redrawSignal.getValue();
        // An empty size has nothing to stretch, so the content is drawn as is.
        if (PackedSize.isEmptyPacked(drawScope.getSize())) {
            drawScope.drawContent();
            return;
        }
        boolean hardwareAccelerated = canvas.isHardwareAccelerated();
        StretchOverscrollInteractionListener listener = this.edgeEffects;
        // The RenderNode path needs a hardware-accelerated canvas. Instead, all eight effects are
        // finished so that none keeps running, and the content is drawn plainly.
        if (!hardwareAccelerated) {
            EdgeEffect edgeEffect = listener.topEdge;
            if (edgeEffect != null) {
                edgeEffect.finish();
            }
            EdgeEffect edgeEffect2 = listener.bottomEdge;
            if (edgeEffect2 != null) {
                edgeEffect2.finish();
            }
            EdgeEffect edgeEffect3 = listener.leftEdge;
            if (edgeEffect3 != null) {
                edgeEffect3.finish();
            }
            EdgeEffect edgeEffect4 = listener.rightEdge;
            if (edgeEffect4 != null) {
                edgeEffect4.finish();
            }
            EdgeEffect edgeEffect5 = listener.topLeftEdge;
            if (edgeEffect5 != null) {
                edgeEffect5.finish();
            }
            EdgeEffect edgeEffect6 = listener.topRightEdge;
            if (edgeEffect6 != null) {
                edgeEffect6.finish();
            }
            EdgeEffect edgeEffect7 = listener.bottomLeftEdge;
            if (edgeEffect7 != null) {
                edgeEffect7.finish();
            }
            EdgeEffect edgeEffect8 = listener.bottomRightEdge;
            if (edgeEffect8 != null) {
                edgeEffect8.finish();
            }
            drawScope.drawContent();
            return;
        }
        // Margin of 30 dp in pixels, for example 90 px at density 3.
        float padding = drawScope.dpToPx(30.0f);
        // A running top or bottom effect, or a top-left or top-right secondary effect with
        // distance, widens the recording. The left and right effects, with the bottom corners,
        // make it taller.
        boolean extendWidth = StretchOverscrollInteractionListener.isRunning(listener.topEdge) || StretchOverscrollInteractionListener.hasDistance(listener.topLeftEdge) || StretchOverscrollInteractionListener.isRunning(listener.bottomEdge) || StretchOverscrollInteractionListener.hasDistance(listener.topRightEdge);
        boolean extendHeight = StretchOverscrollInteractionListener.isRunning(listener.leftEdge) || StretchOverscrollInteractionListener.hasDistance(listener.bottomLeftEdge) || StretchOverscrollInteractionListener.isRunning(listener.rightEdge) || StretchOverscrollInteractionListener.hasDistance(listener.bottomRightEdge);
        // When both axes are affected the node uses the plain canvas size. When one axis is
        // affected the margin is added on both sides, so a 1080 px wide canvas with a 90 px margin
        // gives a 1260 px wide node. When neither is affected nothing is stretching and the
        // content is drawn directly.
        if (extendWidth && extendHeight) {
            RenderNodeUtil.setSize(getRenderNode(), canvas.getWidth(), canvas.getHeight());
        } else if (extendWidth) {
            RenderNode node = getRenderNode();
            int width = canvas.getWidth();
            RenderNodeUtil.setSize(node, FloatUtils.roundToInt(padding) * 2 + width, canvas.getHeight());
        } else {
            if (!extendHeight) {
                drawScope.drawContent();
                return;
            }
            RenderNode node = getRenderNode();
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            RenderNodeUtil.setSize(node, width, FloatUtils.roundToInt(padding) * 2 + height);
        }
        RecordingCanvas recordingCanvas = getRenderNode().beginRecording();
        // Each side follows the same order. Its secondary effect is drawn and finished if it has
        // distance, then the running side effect is drawn, and when that side has distance its
        // distance is pulled onto the secondary effect, which a later pass draws. Left pairs with
        // bottom-left at 270°, top with top-left at 0°, right with bottom-right at 90°, and bottom
        // with top-right at 180°.
        boolean bottomLeftStretched = StretchOverscrollInteractionListener.hasDistance(listener.bottomLeftEdge);
        ScrollOrientation horizontal = ScrollOrientation.Horizontal;
        if (bottomLeftStretched) {
            EdgeEffect bottomLeftEdge = listener.bottomLeftEdge;
            if (bottomLeftEdge == null) {
                bottomLeftEdge = listener.createEdge(horizontal);
                listener.bottomLeftEdge = bottomLeftEdge;
            }
            drawEdge(90.0f, bottomLeftEdge, recordingCanvas);
            bottomLeftEdge.finish();
        }
        boolean needsInvalidate;
        if (StretchOverscrollInteractionListener.isRunning(listener.leftEdge)) {
            EdgeEffect effect = listener.getLeftEdge();
            needsInvalidate = drawEdge(270.0f, effect, recordingCanvas);
            if (StretchOverscrollInteractionListener.hasDistance(listener.leftEdge)) {
                // getDisplacement() packs the x float bits in the high 32 bits and y in the low
                // 32. This side takes y and pulls at 1 - y, so 0.25 becomes 0.75.
                float displacementY = Float.intBitsToFloat((int) (source.getDisplacement() & 0xffffffffL));
                EdgeEffect bottomLeftEdge = listener.bottomLeftEdge;
                if (bottomLeftEdge == null) {
                    bottomLeftEdge = listener.createEdge(horizontal);
                    listener.bottomLeftEdge = bottomLeftEdge;
                }
                // Below API 31 the distance is taken as 0, so onPull receives no movement, only
                // the displacement.
                int sdkInt = Build.VERSION.SDK_INT;
                float distance;
                if (sdkInt >= 31) {
                    distance = EdgeEffectApi31.getDistance(effect);
                } else {
                    distance = 0.0f;
                }
                float pull = 1.0f - displacementY;
                if (sdkInt >= 31) {
                    EdgeEffectApi31.onPullDistance(bottomLeftEdge, distance, pull);
                } else {
                    bottomLeftEdge.onPull(distance, pull);
                }
            }
        } else {
            needsInvalidate = false;
        }
        boolean topLeftStretched = StretchOverscrollInteractionListener.hasDistance(listener.topLeftEdge);
        ScrollOrientation vertical = ScrollOrientation.Vertical;
        if (topLeftStretched) {
            EdgeEffect topLeftEdge = listener.topLeftEdge;
            if (topLeftEdge == null) {
                topLeftEdge = listener.createEdge(vertical);
                listener.topLeftEdge = topLeftEdge;
            }
            drawEdge(180.0f, topLeftEdge, recordingCanvas);
            topLeftEdge.finish();
        }
        if (StretchOverscrollInteractionListener.isRunning(listener.topEdge)) {
            EdgeEffect effect = listener.getTopEdge();
            // Each side's draw result is ORed in after drawing, so every running side is still
            // drawn once an earlier one has asked for more frames.
            needsInvalidate = drawEdge(0.0f, effect, recordingCanvas) || needsInvalidate;
            if (StretchOverscrollInteractionListener.hasDistance(listener.topEdge)) {
                // Top and bottom use the x half, the high 32 bits.
                float displacementX = Float.intBitsToFloat((int) (source.getDisplacement() >> 32));
                EdgeEffect topLeftEdge = listener.topLeftEdge;
                if (topLeftEdge == null) {
                    topLeftEdge = listener.createEdge(vertical);
                    listener.topLeftEdge = topLeftEdge;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                float distance;
                if (sdkInt >= 31) {
                    distance = EdgeEffectApi31.getDistance(effect);
                } else {
                    distance = 0.0f;
                }
                if (sdkInt >= 31) {
                    EdgeEffectApi31.onPullDistance(topLeftEdge, distance, displacementX);
                } else {
                    topLeftEdge.onPull(distance, displacementX);
                }
            }
        }
        if (StretchOverscrollInteractionListener.hasDistance(listener.bottomRightEdge)) {
            EdgeEffect bottomRightEdge = listener.bottomRightEdge;
            if (bottomRightEdge == null) {
                bottomRightEdge = listener.createEdge(horizontal);
                listener.bottomRightEdge = bottomRightEdge;
            }
            drawEdge(270.0f, bottomRightEdge, recordingCanvas);
            bottomRightEdge.finish();
        }
        if (StretchOverscrollInteractionListener.isRunning(listener.rightEdge)) {
            EdgeEffect effect = listener.getRightEdge();
            needsInvalidate = drawEdge(90.0f, effect, recordingCanvas) || needsInvalidate;
            if (StretchOverscrollInteractionListener.hasDistance(listener.rightEdge)) {
                float displacementY = Float.intBitsToFloat((int) (source.getDisplacement() & 0xffffffffL));
                EdgeEffect bottomRightEdge = listener.bottomRightEdge;
                if (bottomRightEdge == null) {
                    bottomRightEdge = listener.createEdge(horizontal);
                    listener.bottomRightEdge = bottomRightEdge;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                float distance;
                if (sdkInt >= 31) {
                    distance = EdgeEffectApi31.getDistance(effect);
                } else {
                    distance = 0.0f;
                }
                if (sdkInt >= 31) {
                    EdgeEffectApi31.onPullDistance(bottomRightEdge, distance, displacementY);
                } else {
                    bottomRightEdge.onPull(distance, displacementY);
                }
            }
        }
        if (StretchOverscrollInteractionListener.hasDistance(listener.topRightEdge)) {
            EdgeEffect topRightEdge = listener.topRightEdge;
            if (topRightEdge == null) {
                topRightEdge = listener.createEdge(vertical);
                listener.topRightEdge = topRightEdge;
            }
            drawEdge(0.0f, topRightEdge, recordingCanvas);
            topRightEdge.finish();
        }
        if (StretchOverscrollInteractionListener.isRunning(listener.bottomEdge)) {
            EdgeEffect effect = listener.getBottomEdge();
            needsInvalidate = drawEdge(180.0f, effect, recordingCanvas) || needsInvalidate;
            if (StretchOverscrollInteractionListener.hasDistance(listener.bottomEdge)) {
                float displacementX = Float.intBitsToFloat((int) (source.getDisplacement() >> 32));
                EdgeEffect topRightEdge = listener.topRightEdge;
                if (topRightEdge == null) {
                    topRightEdge = listener.createEdge(vertical);
                    listener.topRightEdge = topRightEdge;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                float distance;
                if (sdkInt >= 31) {
                    distance = EdgeEffectApi31.getDistance(effect);
                } else {
                    distance = 0.0f;
                }
                // The bottom side mirrors the top and pulls at 1 - x.
                float pull = 1.0f - displacementX;
                if (sdkInt >= 31) {
                    EdgeEffectApi31.onPullDistance(topRightEdge, distance, pull);
                } else {
                    topRightEdge.onPull(distance, pull);
                }
            }
        }
        if (needsInvalidate) {
            source.invalidate();
        }
        // Content is shifted into the margin only on the axis where the node was enlarged.
        // Width-only stretching shifts x by the margin and leaves y at 0, height-only does the
        // reverse, and when both axes are affected neither is shifted.
        float offsetX;
        if (extendHeight) {
            offsetX = 0.0f;
        } else {
            offsetX = padding;
        }
        float offsetY = padding;
        if (extendWidth) {
            offsetY = 0.0f;
        }
        LayoutDir layoutDirection = drawScope.getLayoutDirection();
        CanvasWrapper canvasWrapper = new CanvasWrapper();
        canvasWrapper.nativeCanvas = recordingCanvas;
        long drawSize = drawScope.getSize();
        // The draw context's density, layout direction, canvas, size and layer are saved, then
        // pointed at a wrapper around the recording canvas with no layer, so drawContent records
        // into the RenderNode. The finally block puts every one back even when drawing throws;
        // otherwise later drawing would still target the recording.
        DensityScope previousDensity = drawState.context.getDensity();
        LayoutDir previousLayoutDirection = drawState.context.getLayoutDirection();
        DrawCanvas previousCanvas = drawState.context.getCanvas();
        long previousSize = drawState.context.getSize();
        DrawStateContext context = drawState.context;
        LayerHandle previousLayer = context.layer;
        context.setDensity(drawScope);
        context.setLayoutDirection(layoutDirection);
        context.setCanvas(canvasWrapper);
        context.setSize(drawSize);
        context.layer = null;
        canvasWrapper.save();
        float translateX;
        float translateY;
        try {
            drawState.context.transform.translate(offsetX, offsetY);
            try {
                drawScope.drawContent();
            } catch (Throwable e) {
                drawState.context.transform.translate(-offsetX, -offsetY);
                throw e;
            }
            TransformHandle transform = drawState.context.transform;
            translateX = -offsetX;
            translateY = -offsetY;
            transform.translate(translateX, translateY);
        } finally {
            canvasWrapper.restore();
            DrawStateContext restoredContext = drawState.context;
            restoredContext.setDensity(previousDensity);
            restoredContext.setLayoutDirection(previousLayoutDirection);
            restoredContext.setCanvas(previousCanvas);
            restoredContext.setSize(previousSize);
            restoredContext.layer = previousLayer;
        }
        // The node is drawn at minus the offset, cancelling the shift: with a 90 px x margin,
        // content recorded at x 90 lands at x 0 on screen.
        getRenderNode().endRecording();
        int iSave = canvas.save();
        canvas.translate(translateX, translateY);
        canvas.drawRenderNode(getRenderNode());
        canvas.restoreToCount(iSave);
    }
}
