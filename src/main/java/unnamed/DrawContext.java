/*
 * Exposes the canvas, density, layout direction and packed size of the owning CanvasDrawScope as
 * getters and setters. Each call reads or writes that scope's DrawParams directly, so a change
 * made here is seen by every later draw of that scope. The transform field is separate and none of
 * these accessors touch it.
 */
package unnamed;

public final class DrawContext {
    public TransformLayer transform;
    public final CanvasDrawScope outer;
    public final ImPathCallback params;

    public DrawContext(CanvasDrawScope outer) {
        this.outer = outer;
        this.params = new ImPathCallback(this);
    }

    public final DrawCanvas getCanvas() {
        return this.outer.params.canvas;
    }

    public final DensityProvider getDensity() {
        return this.outer.params.density;
    }

    public final LayoutDirection getLayoutDirection() {
        return this.outer.params.layoutDirection;
    }

    public final long getSize() {
        return this.outer.params.size;
    }

    public final void setCanvas(DrawCanvas canvas) {
        this.outer.params.canvas = canvas;
    }

    public final void setDensity(DensityProvider density) {
        this.outer.params.density = density;
    }

    public final void setLayoutDirection(LayoutDirection layoutDirection) {
        this.outer.params.layoutDirection = layoutDirection;
    }

    public final void setSize(long size) {
        this.outer.params.size = size;
    }
}
