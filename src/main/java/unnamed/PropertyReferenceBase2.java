/*
 * A base for property references. It forwards getDelegate and getGetter to the object from
 * getReflected, cast to PropertyRef, and treats invoke as get.
 */
package unnamed;

public abstract class PropertyReferenceBase2 extends PropertyReferenceRoot implements PropertyRef {
   public PropertyReferenceBase2() {
   }

   public PropertyReferenceBase2(Object receiver) {
      super(receiver);
   }

   public PropertyReferenceBase2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   @Override
   public ReflectedCallable computeReflected() {
      // getClass() throws NullPointerException if the factory is null; otherwise the reference
      // returns itself as its reflected form.
      ReflectionHolder.factory.getClass();
      return this;
   }

   @Override
   public Object getDelegate(Object receiver) {
      return ((PropertyRef)this.getReflected()).getDelegate(receiver);
   }

   @Override
   public PropertyRef.PropertyGetter getGetter() {
      return ((PropertyRef)this.getReflected()).getGetter();
   }

   @Override
   public Object invoke(Object receiver) {
      // A function-style call reads the property value through get.
      return this.get(receiver);
   }
}
