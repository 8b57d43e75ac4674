/*
 * A property reference whose owner class, name, signature and flags are handed to
 * MutablePropertyRefBase by one of three constructors.
 */
package unnamed;

public class MutablePropertyRef extends MutablePropertyRefBase {
   
   public MutablePropertyRef(DeclarationContainer owner, String name, String signature) {
      // owner must be a ClassBasedContainer, or the cast throws ClassCastException. The flags are
      // 1 unless owner is a KeyedFilter, in which case they are 0.
      super(CallableRef.NO_RECEIVER, ((ClassBasedContainer)owner).getJavaClass(), name, signature, !(owner instanceof KeyedFilter) ? 1 : 0);
   }

   @Override
   public Object get(Object receiver) {
      this.getGetter();
      throw null;
   }

   public void set(Object receiver, Object value) {
      this.getSetter();
      throw null;
   }

   /**
    * Passes the flags on unchanged and binds no receiver, unlike the next constructor.
    */
   public MutablePropertyRef(Class owner, String name, String signature, int flags) {
      super(CallableRef.NO_RECEIVER, owner, name, signature, flags);
   }

   public MutablePropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}
