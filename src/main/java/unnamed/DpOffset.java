/*
 * Immutable value type that packs two float coordinates into one long: x in the high 32 bits, y in
 * the low 32, as toString unpacks them. Equality and hashing compare only those packed bits.
 */
package unnamed;

public final class DpOffset {
   public final long packedValue;

   public DpOffset(long packedValue) {
      this.packedValue = packedValue;
   }

   public final boolean equals(Object other) {
      if (other instanceof DpOffset) {
         long otherValue = ((DpOffset)other).packedValue;
         if (this.packedValue == otherValue) {
            return true;
         }
      }

      return false;
   }

   public final int hashCode() {
      long value = this.packedValue;
      // Folds the high half into the low half with XOR, the same formula as Long.hashCode.
      return (int)(value ^ value >>> 32);
   }

   public final String toString() {
      long value = this.packedValue;
      String result;
      // packed value of DpOffset.Unspecified
      if (value != 9205357640488583168L) {
         StringBuilder builder = new StringBuilder();
         builder.append('(');
         // The high 32 bits are reinterpreted as float bits for x; the masked low 32 bits below
         // give y.
         builder.append(FloatFormatter.format(Float.intBitsToFloat((int)(value >> 32))));
         builder.append(", ");
         builder.append(FloatFormatter.format(Float.intBitsToFloat((int)(0xffffffffL & value))));
         builder.append(')');
         result = builder.toString();
      } else {
         result = "DpOffset.Unspecified";
      }

      return result;
   }
}
