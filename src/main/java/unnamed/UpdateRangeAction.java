/*
 * Supplier that moves a size animation to a new min and max range. It does this only when either
 * bound differs from what the context already holds. In that case it builds a new animation from
 * the old spec and marks the context running.
 */
package unnamed;

/**
 * 在范围变化时更新尺寸动画上下文的 Supplier
 */
public final class UpdateRangeAction implements Supplier {
   public final Float rangeMin;
   public final SizeAnimator.Context sizeContext;
   public final Float finalRangeMin;
   public final AnimSpec oldData;

   public UpdateRangeAction(Float rangeMin, SizeAnimator.Context sizeContext, Float finalRangeMin, AnimSpec oldData) {
      this.rangeMin = rangeMin;
      this.sizeContext = sizeContext;
      this.finalRangeMin = finalRangeMin;
      this.oldData = oldData;
   }

   @Override
   public final Object invoke() {
      SizeAnimator.Context sizeContext = this.sizeContext;
      Float currentOldMin = sizeContext.min;
      Float newRangeMin = this.rangeMin;
      // rangeMin must be non-null, because equals is called on it. When both bounds match, the
      // context is left as it is.
      if (!newRangeMin.equals(currentOldMin) || !this.finalRangeMin.equals(sizeContext.max)) {
         sizeContext.min = newRangeMin;
         sizeContext.max = this.finalRangeMin;
         AnimSpec d = this.oldData;
         sizeContext.data = d;
         // The new animation goes from the new min to the new max using the saved spec and
         // LayoutUtils.fontSizePair.
         sizeContext.animation = new TargetAnimation<>(d, LayoutUtils.fontSizePair, newRangeMin, this.finalRangeMin, null);
         // Flags the outer object as changed and resets finished and running to match the new
         // animation.
         sizeContext.outer.changed.setValue(true);
         sizeContext.finished = false;
         sizeContext.running = true;
      }
      return Unit.INSTANCE;
   }
}
