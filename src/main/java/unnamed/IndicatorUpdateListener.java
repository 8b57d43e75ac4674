package unnamed;

import android.animation.ValueAnimator;

import com.peltavan.android.full.user.publics.ui.view.LiquidGlassIndicator;

/**
 * Moves the tab indicator from its start span to its target span: the edge in the direction of
 * travel leads on the spring curve and the other follows, so the pill stretches as it goes and
 * settles at the target's width.
 */
public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LiquidGlassIndicator indicator;
    public final boolean movingForward;

    public IndicatorUpdateListener(LiquidGlassIndicator indicator, boolean movingForward) {
        this.indicator = indicator;
        this.movingForward = movingForward;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        float lead = LiquidGlassIndicator.springInterpolator.getInterpolation(fraction);
        LiquidGlassIndicator view = indicator;
        view.indicatorLeft = LiquidGlassIndicator.lerp(view.startLeft, view.targetLeft, movingForward ? fraction : lead);
        view.indicatorRight = LiquidGlassIndicator.lerp(view.startRight, view.targetRight, movingForward ? lead : fraction);
        view.invalidate();
    }
}
