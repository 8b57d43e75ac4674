/*
 * Declares a provider of a FlagHolder, plus a nested release contract.
 */
package unnamed;

public interface Source {
   FlagHolder source();

   public interface Releasable {
      void release();
   }
}
