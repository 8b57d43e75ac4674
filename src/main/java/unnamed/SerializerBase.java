package unnamed;

public abstract class SerializerBase<SerializationT> {
    public final ByteData converterFactory;

    public final Class<SerializationT> serializationClass;

    public SerializerBase(ByteData converterFactory) {
        this.converterFactory = converterFactory;
        //noinspection unchecked
        this.serializationClass = (Class<SerializationT>) SerializedForm.class;
    }

    // always fails: an instance needs a converter factory
    public SerializerBase() {
        throw null;
    }

}
