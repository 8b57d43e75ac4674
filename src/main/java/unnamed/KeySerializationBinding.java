/*
 * Pairs a key class with a serialization class; the usable constructor takes the key class and
 * always sets the serialization class to SerializedKey.
 */
package unnamed;

public abstract class KeySerializationBinding<KeyT extends AbstractItemDecorator, SerializationT> {
    public final Class<KeyT> keyClass;
    public final Class<SerializationT> serializationClass;

    public KeySerializationBinding(Class cls) {
        this.keyClass = cls;
        this.serializationClass = (Class<SerializationT>) SerializedKey.class;
    }

    // Not usable; always throws.
    public KeySerializationBinding() {
        throw null;
    }
}
