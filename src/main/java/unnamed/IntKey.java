/*
 * Wraps one int as a map key: keys are equal when their ints match, and the hash is the int
 * itself.
 */
package unnamed;

public final class IntKey {
   public final int value;

   public IntKey(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (!(other instanceof IntKey)) {
         result = false;
      } else {
         result = this.value == ((IntKey)other).value;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.value;
   }
}
