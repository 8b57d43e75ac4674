/*
 * Forwards each animation frame of a ValueAnimator to the clock hand view by calling its b method
 * with the animated value and true.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.timepicker.ClockHandView;

/** Listener to react to {@link ClockHandView} animation changes. */
public final class  ClockHandAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ClockHandView clockHandView;

    public ClockHandAnimatorListener(ClockHandView clockHandView) {

        this.clockHandView = clockHandView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {

        int n = ClockHandView.n;
        // The animated value must be a Float. Any other type fails with ClassCastException.
        float animatedValue = (float) animator.getAnimatedValue();
        clockHandView.b(animatedValue, true);
    }
}
