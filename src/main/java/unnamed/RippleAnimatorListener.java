/*
 * Copies each animation frame's value into the ripple view's progress field and invalidates the
 * view, so its drawing follows the animator.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.peltavan.android.full.user.conversation.ui.view.AiVoiceRippleView;

public final class RippleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AiVoiceRippleView view;

    public RippleAnimatorListener(AiVoiceRippleView aiVoiceRippleView) {
        this.view = aiVoiceRippleView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        // The animator must produce Float values; any other type throws ClassCastException here.
        float progress = (Float) animatedValue;
        AiVoiceRippleView aiVoiceRippleView = this.view;
        aiVoiceRippleView.progress = progress;
        aiVoiceRippleView.invalidate();
    }
}
