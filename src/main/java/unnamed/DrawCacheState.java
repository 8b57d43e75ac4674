/*
 * Mutable holder of drawing state whose progress scope is created eagerly for each instance.
 */
package unnamed;

public final class DrawCacheState {
    public DrawTarget scope;
    public DrawBrush brush;
    public long startTime = 0;
    public int index = 0;
    public DrawingScope path;
    public final CanvasDrawingScope progress = new CanvasDrawingScope();
}
