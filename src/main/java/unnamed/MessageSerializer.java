/*
 * Protobuf-style schema for message-set messages, whose only content is extensions and unknown
 * fields. It merges, compares, hashes and sizes messages through the unknown-field schema, and it
 * uses the extension schema only when the default instance has extensions. Parsing runs either
 * from a field reader or directly from a byte array. Either way it walks message-set items: a
 * start-group tag, a type id, a length-delimited payload and an end-group tag. Payloads with no
 * registered extension are kept as unknown fields under a tag built from the type id.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class MessageSerializer<T> implements ProtoSchema<T> {

    public final KeyParams defaultInstance;
    public final UnknownFieldParser<?, ?> unknownFieldSchema;
    /**
     * Computed once in the constructor; when it is false, extension work is skipped in merging,
     * sizing, equality and hashing.
     */
    public final boolean hasExtensions;
    public final ExtensionSchema<?> extensionSchema;

    public MessageSerializer(
            UnknownFieldParser<?, ?> unknownFieldSchema,
            ExtensionSchema<?> extensionSchema,
            KeyParams defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }



    @Override
    public void mergeFrom(T message, final T other) {
        Class<?> messageClass = SchemaSupport.messageClass;
        //noinspection unchecked, rawtypes
        UnknownFieldParser unknownFieldSchema = this.unknownFieldSchema;
        // Unknown fields of both messages are merged into a new value that then replaces the
        // message's own, so the other message is left unchanged.
        unknownFieldSchema.setToMessage(
                message,
                unknownFieldSchema.mergeUnknownFields(
                        unknownFieldSchema.toBuilder(message), unknownFieldSchema.toBuilder(other)));
        if (hasExtensions) {
            SchemaSupport.mergeExtensions(extensionSchema, message, other);
        }
    }

    @Override
    public T newInstance() {
        KeyParams key = defaultInstance;
        // Lite messages create their own instance; any other default builds a partial message from
        // its builder, which skips the required-field check.
        if (key instanceof LiteMessage) {
            return (T) ((LiteMessage) key).createInstance();
        }
        return (T) key.builderForType().buildPartial();
    }

    @Override
    public void makeImmutable(T message) {
        unknownFieldSchema.makeImmutable(message);
        extensionSchema.getExtensions(message).makeImmutable();
    }

    @Override
    public boolean isInitialized(T message) {
        ExtensionSet<?> extensions = extensionSchema.getExtensions(message);
        extensions.checkInitialized();
        // Extensions are checked for completeness, but the result is true whichever way that check
        // runs.
        return true;
    }

    @Override
    public int computeSerializedSize(BaseMessage message) {
        //noinspection unchecked, rawtypes
        UnknownFieldParser unknownFieldSchema = this.unknownFieldSchema;
        int size =
                unknownFieldSchema.getSerializedSizeAsMessageSet(unknownFieldSchema.toBuilder(message));
        if (hasExtensions) {
            ExtensionSet<?> extensions = extensionSchema.getExtensions(message);
            SortedEntryMap fields = extensions.fields;
            if (fields.arrayEntries.size() > 0) {

                ExtensionSet.visit(fields.entryAt(0));
                throw null;
            }

            for (Object extension : fields.overflowEntries()) {
                ExtensionSet.visit((Map.Entry) extension);
                throw null;
            }
        }
        return size;
    }

    @Override
    public boolean isEqual(LiteMessage message, LiteMessage other) {
        final UnknownFieldParser<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        // Unknown fields are compared first, so a difference there ends the check before
        // extensions are looked at.
        if (!unknownFieldSchema.toBuilder(message).equals(unknownFieldSchema.toBuilder(other))) {
            return false;
        }
        if (hasExtensions) {
            final ExtensionSchema<?> extensionSchema = this.extensionSchema;
            return extensionSchema.getExtensions(message).equals(extensionSchema.getExtensions(other));
        }
        return true;
    }

    @Override
    public void mergeFromReader(Object message, FieldReader reader, ExtensionLookup extensionRegistry)
            throws IOException {
        UnknownFieldParser unknownFieldSchema = this.unknownFieldSchema;
        Object unknownFields = unknownFieldSchema.getBuilderFromMessage(message);
        ExtensionSet extensions = extensionSchema.getMutableExtensions(message);

        // The try keeps the unknown-field builder written back to the message even if parsing
        // throws partway.
        try {
            while (true) {
                int number = reader.nextFieldNumber();

                // The reader reports Integer.MAX_VALUE when there are no more fields to read.
                if (number == Integer.MAX_VALUE) {
                    return;
                }

                // A false result from the item parser ends the merge early, for example when the
                // reader declines to skip a field.
                if (!parseMessageSetItem(
                        reader,
                        extensionRegistry,
                        extensionSchema,
                        extensions,
                        unknownFieldSchema,
                        unknownFields)) {
                    return;
                }
            }

        } finally {

            unknownFieldSchema.setBuilderToMessage(message, unknownFields);
        }
    }

    public final boolean parseMessageSetItem(
            FieldReader reader,
            ExtensionLookup extensionRegistry,
            ExtensionSchema extensionSchema,
            ExtensionSet extensions,
            UnknownFieldParser unknownFieldSchema,
            Object unknownFields)
            throws IOException {
        int startTag = reader.tag;
        KeyParams defaultInstance = this.defaultInstance;
        // A tag is the field number shifted left by 3 with the wire type in the low 3 bits, as in
        // the protobuf wire format, so 11 is field 1 with wire type 3, the start of a message-set
        // item group.
        if (startTag != 11) {
            // A tag outside the group with wire type 2 is a length-delimited field; its number,
            // tag >>> 3, is looked up as an extension and otherwise kept as an unknown field.
            if ((startTag & 7) == 2) {
                LiteMessage.Extension extension =
                        extensionSchema.findExtensionByNumber(
                                extensionRegistry, defaultInstance, startTag >>> 3);
                if (extension != null) {
                    extensionSchema.writeExtensionValue(extension);
                    throw null;
                }
                return unknownFieldSchema.mergeFieldFrom(unknownFields, reader);
            }
            // Any other tag is skipped, and the reader's result decides whether parsing goes on.
            return reader.skipField();
        }

        LiteMessage.Extension extension = null;
        // Defaults kept when the group lacks a type id or payload.
        int typeId = 0;
        ByteChunk rawBytes = null;
        while (reader.nextFieldNumber() != Integer.MAX_VALUE) {
            int number = reader.tag;
            // 16 is field 2 as a varint, the type id; the extension lookup by that id decides how
            // a later payload is stored.
            if (number == 16) {
                // Reading with the wrong wire type is rejected here rather than misread as a
                // number.
                reader.requireWireType(0);
                typeId = reader.input.readUInt32();
                extension = extensionSchema.findExtensionByNumber(extensionRegistry, defaultInstance, typeId);
            } else if (number == 26) {
                if (extension != null) {
                    extensionSchema.writeExtensionValue(extension);
                    throw null;
                } else {
                    rawBytes = reader.readBytes();
                }
            } else {
                // Other fields inside the group are skipped; a refused skip, such as at the
                // group's end tag, leaves the loop.
                if (!reader.skipField()) {
                    break;
                }
            }
        }
        // 12 is field 1 with wire type 4, the end-group tag matching the start tag 11; any other
        // tag means the item was malformed.
        if (reader.tag != 12) {
            throw new InvalidProtocolException("Protocol message end-group tag did not match expected tag.");
        }
        if (rawBytes != null) {
            if (extension != null) {
                extensionSchema.writeFieldValue(extension);
                throw null;
            } else {
                // A payload with no matching extension is stored as a length-delimited unknown
                // field numbered by the type id.
                unknownFieldSchema.addLengthDelimited(unknownFields, typeId, rawBytes);
            }
        }
        return true;
    }

    @Override
    public int computeHash(LiteMessage message) {
        final int hashCode = unknownFieldSchema.toBuilder(message).hashCode();
        if (hasExtensions) {
            ExtensionSet<?> extensions = extensionSchema.getExtensions(message);
            // Mixes the two hashes; for instance, unknown-field hash 2 and extension hash 7 give 7
            // + 2*53 = 113.
            return extensions.fields.hashCode() + hashCode * 53;
        } else {
            return hashCode;
        }
    }

    @Override
    public void mergeFromBytes(T message, byte[] data, int position, int limit, WireDecoder.State context) throws IOException {
        final LiteMessage generatedMessage = (LiteMessage) message;
        UnknownFields unknownFields = generatedMessage.unknownFields;
        // A message still sharing the empty unknown-field instance gets its own instance first, so
        // adding fields does not change the shared one.
        if (unknownFields == UnknownFields.EMPTY) {
            unknownFields = new UnknownFields();
            generatedMessage.unknownFields = unknownFields;
        }
        final LiteMessage.Extendable extensions = (LiteMessage.Extendable) message;
        ExtensionSet check = extensions.extensions;
        // Immutable extensions are cloned before parsing, so a mutable set is in place for new
        // values.
        if (check.isImmutable) {
            extensions.extensions = check.clone();
        }
        LiteMessage.Extension extension = null;
        while (position < limit) {
            // Each varint read returns the next position and leaves the decoded value in the
            // context.
            position =
                    WireDecoder.readVarint32(data, position, context);
            final int startFieldNumber = context.intValue;
            ExtensionLookup extensionRegistry = context.registry;
            KeyParams global = this.defaultInstance;
            ExtensionSchema schema = this.extensionSchema;

            if (startFieldNumber != 11) {
                if ((startFieldNumber & 7) == 2) {
                    extension =
                            schema.findExtensionByNumber(extensionRegistry, global, startFieldNumber >>> 3);
                    if (extension != null) {
                        SchemaRegistry extensionVal = SchemaRegistry.DEFAULT;
                        throw null;
                    }
                    position =
                            WireDecoder.readUnknownField(
                                    startFieldNumber, data, position, limit, unknownFields, context);
                    continue;
                }
                position = WireDecoder.skip(startFieldNumber, data, position, limit, context);
                continue;
            }

            // These reset for each item group, so a payload is never paired with an earlier
            // group's type id.
            int typeId = 0;
            ByteChunk rawBytes = null;
            while (position < limit) {
                position = WireDecoder.readVarint32(data, position, context);
                final int number = context.intValue;
                final int tag = number >>> 3;
                final int wireType = number & 7;

                // Field 2 with wire type 0 carries the type id.
                if (tag == 2 && wireType == 0) {
                    position = WireDecoder.readVarint32(data, position, context);
                    typeId = context.intValue;
                    extension = schema.findExtensionByNumber(extensionRegistry, global, typeId);
                    continue;
                }
                // Field 3 with wire type 2 holds the payload; its bytes are read into the
                // context's object slot.
                if (tag == 3) {
                    if (extension != null) {
                        SchemaRegistry extensionVal = SchemaRegistry.DEFAULT;
                        throw null;
                    }
                    if (wireType == 2) {
                        position = WireDecoder.readBytes(data, position, context);
                        rawBytes =
                                (ByteChunk) context.objectValue;
                        continue;
                    }
                }

                // The end-group tag closes this item.
                if (number == 12) {
                    break;
                }
                position = WireDecoder.skip(number, data, position, limit, context);
            }

            if (rawBytes != null) {
                // Builds a length-delimited tag from the type id; for example type id 5 gives 5<<3
                // | 2 = 42.
                int tag = typeId << 3 | 2;
                unknownFields.put(tag, rawBytes);
            }
        }
        // Parsing must end exactly at the limit; a position past it means a field ran over the
        // given range.
        if (position != limit) {
            throw InvalidProtocolException.parseFailure();
        }
    }

    @Override
    public void writeTo(T message, FieldWriter writer) throws IOException {
        final ExtensionSet<?> extensions = extensionSchema.getExtensions(message);
        Iterator<?> iterator = extensions.iterator();
        if (iterator.hasNext()) {
            Map.Entry<?, ?> extension = (Map.Entry<?, ?>) iterator.next();
            ((ExtensionSet.Key) extension.getKey()).type();
            throw null;
        }
        UnknownFieldParser unknownFieldSchema = this.unknownFieldSchema;
        // Unknown fields are written after the extensions have been checked.
        unknownFieldSchema.writeTo(unknownFieldSchema.toBuilder(message), writer);
    }
}
