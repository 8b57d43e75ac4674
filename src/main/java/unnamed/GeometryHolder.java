package unnamed;

/**
 * Geometry type whose nested tracker counts real position changes.
 */
public final class GeometryHolder extends GeometryBase {
   public static final class PositionTracker {
      public int changeCount;
      public float x;
      public float y;

      public final void setPosition(float x, float y, int i, int i1) {
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. Setting the
         // same point twice leaves changeCount alone.
         if (Float.compare(this.x, x) != 0 || Float.compare(this.y, y) != 0) {
            ++this.changeCount;
         }

         this.x = x;
         this.y = y;
      }
   }

}
