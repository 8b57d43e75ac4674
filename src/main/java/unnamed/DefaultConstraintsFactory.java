/*
 * Supplier that builds a new SizeConstraints(0, 0) on each call.
 */
package unnamed;

public final class DefaultConstraintsFactory implements Supplier {
   @Override
   public final Object invoke() {
      return new SizeConstraints(0, 0);
   }
}
