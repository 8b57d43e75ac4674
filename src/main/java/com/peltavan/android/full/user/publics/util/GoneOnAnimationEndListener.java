/*
 * Animation listener that sets a view to GONE when an animation ends; the start and repeat
 * callbacks do nothing.
 */
package com.peltavan.android.full.user.publics.util;

import android.view.View;
import android.view.animation.Animation;

class GoneOnAnimationEndListener implements Animation.AnimationListener {

    /**
     * Must be set before the animation ends, or onAnimationEnd throws a NullPointerException.
     */
    View targetView;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        targetView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
