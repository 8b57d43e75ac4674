/*
 * Binds TypedClassBase to TypedClassTarget and Object, passing the given Class to it.
 */
package unnamed;

public final class TypedClassHolder extends TypedClassBase<TypedClassTarget, Object> {
    public TypedClassHolder(Class type) {
        super(type);
    }
}
