/*
 * Adapts the platform Animatable2.AnimationCallback to a DrawableAnimationListener, passing each
 * animation start and end, with the same drawable, to the listener given at construction.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final DrawableAnimationListener listener;

    public AnimationCallbackAdapter(DrawableAnimationListener animationListener) {
        this.listener = animationListener;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        this.listener.onEnd(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        this.listener.onStart(drawable);
    }
}
