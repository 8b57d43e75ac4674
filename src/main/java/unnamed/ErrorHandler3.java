/*
 * Adapts an ErrorCallback to a three-argument function that passes only the first argument on.
 */
package unnamed;

public final class ErrorHandler3 implements TriFunction {
   public final ErrorCallback handler;

   public ErrorHandler3(ErrorCallback handler) {
      this.handler = handler;
   }

   @Override
   public final Object apply(Object error, Object second, Object third) {
      // The second and third arguments are ignored, and a non-Throwable first argument throws
      // ClassCastException.
      this.handler.accept((Throwable)error);
      return UnitValue.INSTANCE;
   }
}
