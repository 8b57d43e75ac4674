/*
 * Base class for parsers that turn a ProtoSerialization into a key object. It keeps the ByteData
 * given at construction and a class token for ProtoSerialization.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class SerializationParser<SerializationT> {
    public final ByteData primitiveSet;
    public final Class<SerializationT> protoClass;

    public interface KeyCreator<SerializationT> {
        AbstractItemDecorator create(ProtoSerialization serialization) throws GeneralSecurityException;
    }

    public SerializationParser(ByteData byteData) {
        this.primitiveSet = byteData;
        this.protoClass = (Class<SerializationT>) ProtoSerialization.class;
    }

    public SerializationParser() {
        // The no-argument constructor always throws NullPointerException, so subclasses must use
        // the ByteData constructor.
        throw null;
    }

    public abstract AbstractItemDecorator createKey(ProtoSerialization key) throws GeneralSecurityException;
}
