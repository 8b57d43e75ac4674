/*
 * Describes one function reference by target object, owning class, name, descriptor, arity and
 * flags, so that two references to the same function compare equal and hash alike. The toString
 * output is produced by LambdaRenderer.
 */
package unnamed;

import java.io.Serializable;

public class FunctionKey implements FunctionWithArity, Serializable {

   public final Object target;
   public final Class owner;
   public final String name;
   public final String descriptor;
   public final boolean isAdapted;
   public final int arity;
   public final int flags;

   public FunctionKey(int arity, Object target, Class owner, String name, String descriptor, int flags) {
      this.target = target;
      this.owner = owner;
      this.name = name;
      this.descriptor = descriptor;
      this.isAdapted = false;
      this.arity = arity;
      // Only the flags above the lowest bit are kept: for example, 6 is stored as 3, and both 6
      // and 7 give equal keys.
      this.flags = flags >> 1;
   }

   @Override
   public final boolean equals(Object function) {
      if (this == function) {
         return true;
      } else if (!(function instanceof FunctionKey)) {
         return false;
      } else {
         FunctionKey that = (FunctionKey)function;
         // All fields take part in equality. target, owner, name and descriptor must be non-null,
         // or a NullPointerException is thrown here and in hashCode.
         return this.isAdapted == that.isAdapted && this.arity == that.arity && this.flags == that.flags && this.target.equals(that.target) && this.owner.equals(that.owner) && this.name.equals(that.name) && this.descriptor.equals(that.descriptor);
      }
   }

   @Override
   public final int getArity() {
      return this.arity;
   }

   @Override
   public final int hashCode() {
      int result = this.target.hashCode() * 31;
      // Uses the same fields as equals, so equal keys get equal hashes; 1231 and 1237 are the
      // standard Boolean hash values for isAdapted.
      return ((HashUtil.mix(HashUtil.mix((this.owner.hashCode() + result) * 31, 31, this.name), 31, this.descriptor) + (this.isAdapted ? 1231 : 1237)) * 31 + this.arity) * 31 + this.flags;
   }

   @Override
   public final String toString() {
      return LambdaRenderer.render(this);
   }
}
