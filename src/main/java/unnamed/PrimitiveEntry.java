/*
 * KeyedEntry built from a Class, passed straight to the superclass.
 */
package unnamed;

public final class PrimitiveEntry extends KeyedEntry<AbstractItemDecorator, Object> {
    public PrimitiveEntry(Class cls) {
        super(cls);
    }
}
