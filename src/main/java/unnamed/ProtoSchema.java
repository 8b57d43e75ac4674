/*
 * Defines per-type operations on protobuf-style messages: creating a message, merging into it from
 * another message, an input or a byte range, writing it out and measuring its size. It also covers
 * comparing, hashing, checking whether a message is initialized and making it immutable.
 */
package unnamed;

import java.io.IOException;

public interface ProtoSchema<T> {
    int computeHash(ProtoMessage message);

    int computeSerializedSize(AbstractProtoMessage message);

    boolean isEqual(ProtoMessage message, ProtoMessage other);

    boolean isInitialized(T message);

    void makeImmutable(T message);

    void mergeFrom(T message, T other);

    void mergeFrom(Object message, ProtoInput input, ExtensionRegistry extensionRegistry) throws IOException;

    /**
     * Decodes the bytes between start and end, keeping decoding progress in the given state.
     */
    void mergeFromBytes(T message, byte[] data, int start, int end, ByteArrayDecoder.DecodeState state) throws IOException;

    T newInstance();

    void writeTo(T message, EmptyMarker writer) throws IOException;
}
