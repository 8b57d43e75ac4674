/*
 * Shared single-instance function that accepts a FloatHolder and always returns Unit; an argument
 * of any other type fails the cast.
 */
package unnamed;

public final class NoOpFloatArrayLambda extends Lambda implements Function1 {
   public static final NoOpFloatArrayLambda INSTANCE = new NoOpFloatArrayLambda(1);

   public NoOpFloatArrayLambda(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object arg) {
      float[] values = ((FloatHolder)arg).values;
      return Unit.INSTANCE;
   }
}
