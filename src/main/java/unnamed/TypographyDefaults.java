package unnamed;

/**
 * Only defaultShape is stored, and it is set once when the class loads.
 */
public final class TypographyDefaults {
   public static final ShapeKey defaultShape;

   static {
      defaultShape = ShapeKey.STANDARD;
      // the value read here is not used
      int level = StyleTokens.DEFAULT_LEVEL;
   }
}
