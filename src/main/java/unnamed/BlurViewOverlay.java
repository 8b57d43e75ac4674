/*
 * Blurs the part of a parent view that lies under a BlurView. Before each draw pass the pre-draw
 * listener runs captureAndBlur, which draws the parent, shifted and shrunk, into a small bitmap
 * and blurs it. Then draw stretches that bitmap over the view and tints it with overlayColor.
 * updateSize has to run before any capture, because it allocates the bitmap and sets ready.
 * destroy detaches the listener and clears ready, so capture and draw then do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import eightbitlab.com.blurview.BlurView;

public final class BlurViewOverlay implements BlurControl {
    public final BlurProcessor blurAlgorithm;
    public BitmapCanvas blurCanvas;
    public Bitmap blurredBitmap;
    public final BlurView blurView;
    public final PreDrawListener preDrawListener = new PreDrawListener();
    public boolean ready;

    public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        @Override
        public final boolean onPreDraw() {
            BlurViewOverlay.this.captureAndBlur();
            return true;
        }
    }

    public final ViewGroup parentView;
    public int overlayColor;
    public float blurRadius = 16.0F;
    public final int[] parentLocation = new int[2];
    public final int[] blurViewLocation = new int[2];

    public BlurViewOverlay(BlurView blurView, ViewGroup parentView, int overlayColor, BlurProcessor blurAlgorithm) {
        this.parentView = parentView;
        this.blurView = blurView;
        this.overlayColor = overlayColor;
        this.blurAlgorithm = blurAlgorithm;
        // The context is set before updateSize is called, because updateSize already calls prepare
        // and, through captureAndBlur, blur.
        if (blurAlgorithm instanceof ScriptBlurProcessor) {
            ((ScriptBlurProcessor) blurAlgorithm).context = blurView.getContext();
        }
        updateSize(blurView.getMeasuredWidth(), blurView.getMeasuredHeight());
    }

    public final void updateSize(int width, int height) {
        updateListeners(true);
        BlurProcessor blurAlgorithm = this.blurAlgorithm;
        int scaledHeight = (int) Math.ceil(height / 6.0F);
        BlurView blurView = this.blurView;
        // Only a zero or negative width or height gives a zero scaled size. In that case the view
        // is marked as not drawing and no bitmap is allocated.
        if (scaledHeight == 0 || ((int) Math.ceil(width / 6.0F)) == 0) {
            blurView.setWillNotDraw(true);
            return;
        }
        blurView.setWillNotDraw(false);
        int scaledWidth = (int) Math.ceil(width / 6.0F);
        // The bitmap width is rounded up to a multiple of 64.
        int remainder = scaledWidth % 64;
        if (remainder != 0) {
            scaledWidth = (scaledWidth - remainder) + 64;
        }
        // The height keeps the aspect ratio of the widened width. For 1080 by 1920, the width goes
        // to 180 and then 192, the ratio is 5.625, and the height is ceil(341.3) = 342.
        int bitmapHeight = (int) Math.ceil(height / ((float) width / scaledWidth));
        blurAlgorithm.prepare();
        Bitmap bitmap = Bitmap.createBitmap(scaledWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        this.blurredBitmap = bitmap;
        this.blurCanvas = new BitmapCanvas(bitmap);
        this.ready = true;
        captureAndBlur();
    }

    @Override
    public final BlurControl updateListeners(boolean enabled) {
        // Removing the listener first keeps repeated calls from registering it twice on the same
        // observer.
        this.parentView.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        this.blurView.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        if (enabled) {
            this.parentView.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
            if (this.parentView.getWindowId() != this.blurView.getWindowId()) {
                this.blurView.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
            }
        }
        return this;
    }

    @Override
    public final void remeasure() {
        BlurView blurView = this.blurView;
        updateSize(blurView.getMeasuredWidth(), blurView.getMeasuredHeight());
    }

    @Override
    public final boolean draw(Canvas canvas) {
        if (this.ready) {
            // captureAndBlur draws the parent into a BitmapCanvas, so a call that arrives with one
            // is treated as part of a capture and paints nothing.
            if (canvas instanceof BitmapCanvas) {
                return false;
            }
            // These scales stretch the bitmap back to view size: 1080 / 192 = 5.625 across and
            // 1920 / 342 ≈ 5.61 down.
            float height = (float) this.blurView.getHeight() / this.blurredBitmap.getHeight();
            float width = (float) this.blurView.getWidth() / this.blurredBitmap.getWidth();
            canvas.save();
            canvas.scale(width, height);
            this.blurAlgorithm.render(canvas, this.blurredBitmap);
            canvas.restore();
            // The tint is drawn after restore, so it is not scaled. A color of 0 skips it.
            int color = this.overlayColor;
            if (color != 0) {
                canvas.drawColor(color);
            }
        }
        return true;
    }

    @Override
    public final void destroy() {
        updateListeners(false);
        this.blurAlgorithm.destroy();
        this.ready = false;
    }

    public final void captureAndBlur() {
        if (this.ready) {
            // Clearing to transparent drops the previous frame, so areas the parent leaves undrawn
            // are empty rather than stale.
            this.blurredBitmap.eraseColor(0);
            this.blurCanvas.save();
            int[] parentPos = this.parentLocation;
            this.parentView.getLocationOnScreen(parentPos);
            int[] blurPos = this.blurViewLocation;
            BlurView blurView = this.blurView;
            blurView.getLocationOnScreen(blurPos);
            int offsetX = blurPos[0] - parentPos[0];
            int offsetY = blurPos[1] - parentPos[1];
            float height = (float) blurView.getHeight() / this.blurredBitmap.getHeight();
            float width = (float) blurView.getWidth() / this.blurredBitmap.getWidth();
            // The translate comes before the scale, so it is in bitmap pixels. For example, a blur
            // view 200 px below its parent, at a vertical scale of about 5.61, shifts the parent
            // up by about 35.6 bitmap pixels.
            this.blurCanvas.translate(-offsetX / width, -offsetY / height);
            this.blurCanvas.scale(1.0f / width, 1.0f / height);
            this.parentView.draw(this.blurCanvas);
            this.blurCanvas.restore();
            // blur may return a different bitmap, so the field and the canvas are replaced with the result.
            Bitmap blurred = this.blurAlgorithm.blur(this.blurredBitmap, this.blurRadius);
            if (blurred != this.blurredBitmap) {
                this.blurCanvas = new BitmapCanvas(blurred);
            }
            this.blurredBitmap = blurred;
        }
    }
}
