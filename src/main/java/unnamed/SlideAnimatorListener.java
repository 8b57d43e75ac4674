/*
 * Animation end handler that resets the content view's horizontal translation and reapplies the
 * slide state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 简单的动画监听器，用于在动画结束后重置 View 状态
 */
public final class SlideAnimatorListener extends AnimatorListenerAdapter {
   public final SlideController fragment;
   public final boolean animateIn;
   public final int offsetPx;

   public SlideAnimatorListener(SlideController fragment, boolean animateIn, int offsetPx) {
      this.fragment = fragment;
      this.animateIn = animateIn;
      this.offsetPx = offsetPx;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      this.fragment.contentView.setTranslationX(0.0f);
      // applySlide receives fraction 0 together with the stored offset and direction.
      this.fragment.applySlide(0.0f, SlideAnimatorListener.this.offsetPx, this.animateIn);
   }
}
