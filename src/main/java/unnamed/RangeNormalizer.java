/*
 * Maps value linearly, so start gives 1 and end gives 0.
 */
package unnamed;

/*
 * 提供范围归一化辅助方法。
 */
public abstract class RangeNormalizer {
   public float lower;
   public float upper;

   /**
    * Example: value 2 with start 0 and end 10 gives 0.8. Equal start and end divide by zero.
    */
   public static float normalize(float value, float end, float start) {
      return 1.0F - (value - start) / (end - start);
   }
}
