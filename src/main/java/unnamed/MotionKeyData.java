/*
 * Holds one motion keyframe's position, geometry, easing and custom attributes. Keyframes sort by
 * position. isDifferent compares floats with tolerance and treats NaN as a value.
 * fillCustomAttribute copies a named attribute's interpolated values into a caller's array.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.LinkedHashMap;

public final class MotionKeyData implements Comparable {
   public Easing easing;
   public float progress;
   public static final String[] ATTRIBUTE_NAMES = new String[]{"position", "x", "y", "width", "height", "pathRotate"};
   public double[] values;
   public double[] velocities;
   public LinkedHashMap<String, ConstraintAttribute> customAttributes;
   public int mode;
   public int frame;
   public float x;
   public float y;
   public float width;
   public float height;
   public float pathRotate;
   public float position;

   /**
    * A NaN pathRotate and -1 for frame and mode mark them unset. Each of the two arrays holds 18
    * slots.
    */
   public MotionKeyData() {
      this.pathRotate = Float.NaN;
      this.frame = -1;
      this.mode = -1;
      this.customAttributes = new LinkedHashMap<>();
      this.values = new double[18];
      this.velocities = new double[18];
   }

   @Override
   public final int compareTo(Object other) {
      MotionKeyData that = (MotionKeyData)other;
      // Orders keyframes by position alone, so keyframes with equal positions compare as 0.
      return Float.compare(this.position, that.position);
   }

   /**
    * Example: 1.0 and 1.0000005 differ by less than 1e-6, so they count as equal. Two NaNs count
    * as equal, and NaN against 0 counts as different.
    */
   public static boolean isDifferent(float first, float second) {
      boolean different;
      if (!Float.isNaN(first) && !Float.isNaN(second)) {
         different = Math.abs(first - second) > 1.0E-6F;
      } else {
         different = Float.isNaN(first) != Float.isNaN(second);
      }

      return different;
   }

   /**
    * Does nothing if the name is absent. Values are written from index 0, so the array must hold
    * at least the attribute's count of interpolated values.
    */
   public final void fillCustomAttribute(String name, double[] values) {
      ConstraintAttribute attribute = this.customAttributes.get(name);
      if (attribute != null) {
         if (attribute.numberOfInterpolatedValues() == 1) {
            values[0] = (double)attribute.getValueToInterpolate();
         } else {
            int count = attribute.numberOfInterpolatedValues();
            float[] interpolated = new float[count];
            attribute.getValuesToInterpolate(interpolated);
            int index = 0;

            for(int i = 0; i < count; ++i) {
               values[index++] = (double)interpolated[i];
            }
         }
      }

   }

   /**
    * Leaves every field at its Java default: null map and arrays, and 0 for pathRotate, frame and
    * mode.
    */
   public MotionKeyData(int ignored) {
   }
}
