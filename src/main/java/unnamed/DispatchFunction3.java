/*
 * One-argument function whose behavior is picked by the id given at construction. Ids 0 and 1 cast
 * the argument and return UnitValue, and any other id returns the value field of a ValueHolder
 * argument.
 */
package unnamed;

public final class DispatchFunction3 implements OneArgFunction {
   public final int id;

   public DispatchFunction3(int i) {
      this.id = i;
   }

   @Override
   public final Object invoke(Object o) {
      switch (this.id) {
         case 0: {
            Payload payload = (Payload) o;
            return UnitValue.INSTANCE;
         }
         case 1: {
            Throwable error = (Throwable) o;
            return UnitValue.INSTANCE;
         }
         default:
            return ((ValueHolder) o).value;
      }
   }
}
