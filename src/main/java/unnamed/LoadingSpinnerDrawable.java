/*
 * Draws a twelve-spoke loading spinner and turns it with a ValueAnimator. draw builds one spoke
 * path and caches it until the bounds change size. It then stamps the spoke twelve times at
 * 30-degree steps with rising alpha, offset by rotation. onAnimationUpdate sets rotation and then
 * calls invalidateSelf. start registers this drawable as the update listener and runs the
 * animator; stop removes the listeners and cancels it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public final class LoadingSpinnerDrawable extends SolidPaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public int lastHeight;
    public int lastWidth;
    public Path path;
    public int rotation;

    public LoadingSpinnerDrawable() {
        this.path = new Path();
        // About ten turns (30 to 3600 degrees) every 10 s, repeated while it runs; each frame snaps
        // to a 30-degree step.
        ValueAnimator animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        this.animator = animator;
    }

    @Override
    public final void draw(Canvas canvas) {
        Path path = this.path;
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // The spoke's end radius is width / 22, at least 1 px; e.g. width 44 gives 2, so the spoke
        // spans x 32 to 44 at mid-height.
        float max = Math.max(1.0f, width / 22.0f);
        // Rebuilding only when the size changes keeps draw from redoing the path on every frame.
        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - max, height / 2.0f, max, Path.Direction.CW);
            path.addRect(width - 5.0f * max, (height / 2.0f) - max, width - max, (height / 2.0f) + max, Path.Direction.CW);
            path.addCircle(width - 5.0f * max, height / 2.0f, max, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }
        canvas.save();
        canvas.rotate(rotation, width / 2.0f, height / 2.0f);
        // Each spoke is turned 30 degrees past the last about the centre, and its alpha starts at
        // 85 and grows by 17, so the spokes fade along the ring.
        for (int i = 0; i < 12; i++) {
            paint.setAlpha((i + 5) * 17);
            canvas.rotate(30.0f, width / 2.0f, height / 2.0f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division snaps to a multiple of 30, e.g. 47 becomes 30, so the ring jumps a
        // whole spoke at a time.
        rotation = ((Integer) valueAnimator.getAnimatedValue()).intValue() / 30 * 30;
        invalidateSelf();
    }

    @Override
    public final void start() {
        // The running check keeps the listener from being added twice.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public final void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
