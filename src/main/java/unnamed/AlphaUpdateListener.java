/*
 * Mirrors a value animator's progress onto a FlashOverlayView: on every update the current
 * animated value is read as a Float and set as the view's alpha, so the overlay fades while the
 * animator runs.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public AlphaUpdateListener(FlashOverlayView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((Float) valueAnimator.getAnimatedValue()).floatValue();
        DebugLog.check("ScreenFlashView");
        Object animatedValue = valueAnimator.getAnimatedValue();
        // The animator must produce Float values; any other type fails this cast with a
        // ClassCastException.
        float f = (Float) animatedValue;
        this.view.setAlpha(f);
    }

    public final FlashOverlayView view;
}
