/*
 * Stateless singleton whose create method wraps each key in a new CallbackBinding paired with the
 * shared calculateNextPosition instance.
 */
package unnamed;

public final class PresenterFactory implements PresenterFactoryContract {
      public static final PresenterFactory INSTANCE = new PresenterFactory();

      @Override
      public final ComposeNode create(Key key) {
         return new CallbackBinding(key, calculateNextPosition.INSTANCE);
      }
   }
