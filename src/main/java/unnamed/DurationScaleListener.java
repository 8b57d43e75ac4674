/*
 * Forwards each animator duration scale change reported by the platform into the scale field of
 * the owner's outer object.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
   public final AnimatorDurationScale.Owner owner;

   public DurationScaleListener(AnimatorDurationScale.Owner owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(float scale) {
      this.owner.outer.scale = scale;
   }
}
