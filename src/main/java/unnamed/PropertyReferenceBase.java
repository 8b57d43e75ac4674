/*
 * Property reference whose invoke returns get() and whose computeReflected returns the reference
 * itself, so it serves as its own reflected KProperty.
 */
package unnamed;

public abstract class PropertyReferenceBase extends PropertyReference implements KProperty {

    @Override
    public final Object invoke() {
        return get();
    }


    @Override
    public final KCallable computeReflected() {
        Reflection.instance.getClass();
        return this;
    }

    public PropertyReferenceBase(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
