/*
 * Static constants set once during class initialization: the Primary color role, a 3.0 divider
 * thickness, a 48.0 minimum touch height and the TitleSmall text slot.
 */
package unnamed;

public final class DesignDefaults {
   public static final float dividerThickness;
   public static final ColorRole defaultStyle;
   public static final float minTouchHeight;
   public static final Slot2 titleTextStyle;

   static {
      defaultStyle = ColorRole.Primary;
      dividerThickness = 3.0F;
      // the value read here is not used
      TokenValue token = TokenDefaults.DEFAULT;
      minTouchHeight = 48.0F;
      titleTextStyle = Slot2.TitleSmall;
   }
}
