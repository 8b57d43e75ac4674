/*
 * Composable body that draws the app bar content with default arguments when the composer says the
 * group must run; otherwise it skips the group.
 */
package unnamed;

public final class ContentBlockLambda implements BinaryFunction {
   @Override
   public final Object invoke(Object composer, Object changed) {
      ComposeContext context = (ComposeContext) composer;
      int flags = (Integer) changed;
      // Bit 0 of the changed flags is the first argument; the second is false only when the low
      // two bits equal 2, as with flags 2 or 6.
      if (context.shouldRun(flags & 1, (flags & 3) != 2)) {
         AppBarContent.show(null, null, null, 0.0F, null, null, context, 6);
      } else {
         context.skipGroup();
      }

      return UnitValue.INSTANCE;
   }
}
