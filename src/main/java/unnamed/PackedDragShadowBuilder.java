/*
 * Drag shadow drawn by drawBlock: onDrawShadow points a fresh CanvasDrawingScope at the platform
 * Canvas with the stored density, left-to-right direction and size, runs the block and restores
 * the scope's earlier settings, while onProvideShadowMetrics turns the packed size into pixels.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

public final class PackedDragShadowBuilder extends View.DragShadowBuilder {

    public final DensityScale density;
    /**
     * Width float bits in the high 32 bits, height in the low 32 bits.
     */
    public final long size;
    public final Callback1<DrawingScope, UnitValue> drawBlock;

    public PackedDragShadowBuilder(DensityScale density, long size, Callback1 function1) {
        this.density = density;
        this.size = size;
        this.drawBlock = function1;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        CanvasDrawingScope drawScope = new CanvasDrawingScope();
        Canvas emptyCanvas = Canvases.EMPTY;
        CanvasAdapter canvasWrapper = new CanvasAdapter();
        canvasWrapper.nativeCanvas = canvas;
        CanvasDrawingScope.DrawState drawParams = drawScope.params;
        DensityInfo previousDensity = drawParams.density;
        LayoutDir previousLayoutDirection = drawParams.layoutDirection;
        DrawCanvas previousCanvas = drawParams.canvas;
        long previousSize = drawParams.size;
        drawParams.density = this.density;
        drawParams.layoutDirection = LayoutDir.Ltr;
        drawParams.canvas = canvasWrapper;
        drawParams.size = this.size;
        // save and restore bracket the block so transforms or clips it applies do not stay on the
        // canvas.
        canvasWrapper.save();
        this.drawBlock.invoke(drawScope);
        canvasWrapper.restore();
        drawParams.density = previousDensity;
        drawParams.layoutDirection = previousLayoutDirection;
        drawParams.canvas = previousCanvas;
        drawParams.size = previousSize;
    }

    @Override
    public final void onProvideShadowMetrics(Point point, Point point2) {
        long packedSize = this.size;
        // Each dimension is divided by density before TextBuilder.toPixels is called with that
        // same density.
        float intBitsToFloat = Float.intBitsToFloat((int) (packedSize >> 32)) / this.density.getDensity();
        DensityScale densityScale = this.density;
        point.set(TextBuilder.toPixels(intBitsToFloat, densityScale), TextBuilder.toPixels(Float.intBitsToFloat((int) (packedSize & 4294967295L)) / this.density.getDensity(), densityScale));
        // Touch point is half the shadow size by integer division, so 201 by 100 gives 100 by 50.
        point2.set(point.x / 2, point.y / 2);
    }
}
