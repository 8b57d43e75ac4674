/*
 * On each invoke, reads the scope's current coroutine context and returns the result of passing it
 * to al7.e.
 */
package unnamed;

public final class CoroutineContextProvider implements mc3 {
   public final sm1 scope;

   public CoroutineContextProvider(sm1 coroutineScope) {
      this.scope = coroutineScope;
   }

   @Override
   public final Object invoke() {
      return al7.e(this.scope.getCoroutineContext());
   }
}
