/*
 * Shared single-instance function that takes a layout node and calls b0(false) on it only when its
 * e() check holds; it always returns Unit.
 */
package unnamed;

public final class ClearVisibilityLambda extends Lambda implements Function1 {
   public static final ClearVisibilityLambda INSTANCE = new ClearVisibilityLambda(1);

   public ClearVisibilityLambda(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object arg) {
      androidx.compose.ui.node.e node = (androidx.compose.ui.node.e)arg;
      if (node.e()) {
         node.b0(false);
      }

      return Unit.INSTANCE;
   }
}
