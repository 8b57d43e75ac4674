/*
 * Answers the intrinsic size queries by forwarding them to the wrapped provider. findById instead
 * builds a fixed-size placeable from the constraints: one axis gets the intrinsic size chosen by
 * sizeMode and direction, and the other gets the constraint's maximum.
 */
package unnamed;

/**
 * 用于在测量之前获取固有尺寸的类
 */
public final class IntrinsicMeasurer implements ItemLookup {
   public final IntrinsicsProvider measurable;
   public final IntrinsicBound direction;
   public final IntrinsicDimension sizeMode;

   public IntrinsicMeasurer(IntrinsicsProvider measurable, IntrinsicBound direction, IntrinsicDimension sizeMode) {
      this.measurable = measurable;
      this.direction = direction;
      this.sizeMode = sizeMode;
   }

   @Override
   public final int minIntrinsicHeight(int width) {
      return this.measurable.minIntrinsicHeight(width);
   }

   @Override
   public final int minIntrinsicWidth(int height) {
      return this.measurable.minIntrinsicWidth(height);
   }

   @Override
   public final int maxIntrinsicWidth(int height) {
      return this.measurable.maxIntrinsicWidth(height);
   }

   @Override
   public final Placeable findById(long constraints) {
      IntrinsicBound max = IntrinsicBound.Max;
      IntrinsicsProvider measurable = this.measurable;
      IntrinsicDimension sizeMode = this.sizeMode;
      IntrinsicDimension width = IntrinsicDimension.Width;
      IntrinsicBound direction = this.direction;
      // Size given to the cross axis when the constraints leave it unbounded.
      int unbounded = 32767;

      int intrinsic;
      int other;
      // Width mode measures the intrinsic width against the maximum height. The height is that
      // maximum, or 32767 when unbounded; for example, max width 120 under max height 50 gives 120
      // by 50.
      if (sizeMode == width) {
         if (direction == max) {
            intrinsic = measurable.maxIntrinsicWidth(ConstraintsUtil.maxHeight(constraints));
         } else {
            intrinsic = measurable.minIntrinsicWidth(ConstraintsUtil.maxHeight(constraints));
         }

         if (ConstraintsUtil.hasBoundedHeight(constraints)) {
            other = ConstraintsUtil.maxHeight(constraints);
         } else {
            other = 32767;
         }

         return new FixedSizePlaceable(intrinsic, other);
      } else {
         // Height mode mirrors the width case: the intrinsic height comes from the maximum width,
         // which also becomes the width.
         if (direction == max) {
            intrinsic = measurable.maxIntrinsicHeight(ConstraintsUtil.maxWidth(constraints));
         } else {
            intrinsic = measurable.minIntrinsicHeight(ConstraintsUtil.maxWidth(constraints));
         }

         if (ConstraintsUtil.hasBoundedWidth(constraints)) {
            other = ConstraintsUtil.maxWidth(constraints);
         } else {
            other = unbounded;
         }

         // The arguments are width then height, so they are in the opposite order from the width
         // branch.
         return new FixedSizePlaceable(other, intrinsic);
      }
   }

   @Override
   public final int maxIntrinsicHeight(int width) {
      return this.measurable.maxIntrinsicHeight(width);
   }

   @Override
   public final Object getParentData() {
      return this.measurable.getParentData();
   }
}
