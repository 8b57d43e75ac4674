/*
 * Canvas operations object in which every drawing, clipping, state and transform call throws
 * UnsupportedOperationException. A single shared INSTANCE is exposed, and no method changes any
 * state, so one object serves all callers. Any caller that draws, clips or transforms through it
 * gets an exception. clipRectF passes the rectangle's edges to clipRect, which throws the same
 * way.
 */
package unnamed;

public final class UnsupportedCanvas implements CanvasOperations {
    /**
     * The class has no other fields, so every use of this instance behaves the same.
     */
    public static final UnsupportedCanvas INSTANCE = new UnsupportedCanvas();

    @Override 
    public final void translate(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void drawCircle(float f, long offset, PaintState paint) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void drawPath(PathShape path, PaintState paint) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void drawImage(ImageBitmap image, long size, PaintState paint) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void drawArc(float f, float f2, float f3, float f4, float f5, float f6, PaintState paint) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void drawLine(long offset, long size, PaintState paint) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void clipPath(PathShape path) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void clipRect(float f, float f2, float f3, float f4, int operation) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void moveTo(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void drawImageRect(ImageBitmap image, long size, long size2, long offset, long offset2, PaintState paint) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void clipRectF(Holder palette) {
        // Maps left, top, right and bottom to clipRect with operation 1; that call throws
        // UnsupportedOperationException, so the following line is not reached.
        clipRect(palette.left, palette.top, palette.right, palette.bottom, 1);
        throw null;
    }

    @Override 
    public final void drawRect(Holder palette, PaintState paint) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void drawRoundRect(float f, float f2, float f3, float f4, float f5, float f6, PaintState paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * Like every other operation here, rotation is unsupported; any degrees value, including 0,
     * throws.
     */
    @Override 
    public final void rotate(float degrees) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void saveLayer() {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void restoreToCount() {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final void drawOval(float f, float f2, float f3, float f4, PaintState paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * The matrix array is neither read nor checked, so even null reaches the same exception.
     */
    @Override 
    public final void transform(float[] matrix) {
        throw new UnsupportedOperationException();
    }
}
