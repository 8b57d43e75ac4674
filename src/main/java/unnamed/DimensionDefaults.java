/*
 * Holds one constant, copied from ElevationValues.DEFAULT_ELEVATION once at class initialization.
 */
package unnamed;

public final class DimensionDefaults {
   public static final float defaultElevation;

   static {
      defaultElevation = ElevationValues.DEFAULT_ELEVATION;
   }
}
