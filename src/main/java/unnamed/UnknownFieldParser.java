/*
 * Abstract base for keeping protobuf fields that a message does not recognise. Subclasses supply
 * the storage, the builders and the serialization. mergeFieldFrom decodes one field from the
 * reader by its wire type and passes it to the matching add method. A group is read into a fresh
 * builder by recursive calls until its end-group tag arrives.
 */
package unnamed;

import java.io.IOException;

public abstract class UnknownFieldParser<T, B> {
    public abstract void addFixed32(int fieldNumber, int value, Object fields);

    public abstract void addFixed64(int fieldNumber, long value, Object fields);

    public abstract void addGroup(int fieldNumber, Object fields, Object group);

    public abstract void addLengthDelimited(B fields, int fieldNumber, ByteString value);

    public abstract void addVarint(int fieldNumber, long value, Object fields);

    public abstract void writeTo(T fields, EmptyMarker writer) throws IOException;

    public abstract void writeAsMessageSetTo(T fields, EmptyMarker writer) throws IOException;

    public abstract FieldSet builderFromImmutable(Object message);

    public abstract FieldSet getBuilderFromMessage(Object message);

    public abstract int getSerializedSize(T fields);

    public abstract int getSerializedSizeAsMessageSet(T fields);

    public abstract FieldSet mergeUnknownFields(Object message, Object other);

    public abstract FieldSet newBuilder();

    public abstract void setBuilderToMessage(Object message, B builder);

    public abstract void setToMessage(Object message, T fields);

    public abstract FieldSet toBuilder(Object builder);

    public abstract void makeImmutable(Object message);

    public final boolean mergeFieldFrom(B unknownFields, FieldReader fieldReader) throws IOException {
        boolean keepReading;
        CodedReaderImpl reader;
        // The tag holds the field number above the low three bits and the wire type in those bits.
        // For example, tag 26 gives field 3 with wire type 2.
        int tag = ((CodedReaderImpl) fieldReader).tag;
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        if (wireType == 0) {
            reader = (CodedReaderImpl) fieldReader;
            reader.requireWireType(0);
            // Every varint is read as a 64-bit value, whatever the field's declared type.
            addVarint(fieldNumber, reader.input.readInt64(), unknownFields);
            return true;
        } else if (wireType == 1) {
            reader = (CodedReaderImpl) fieldReader;
            reader.requireWireType(1);
            addFixed64(fieldNumber, reader.input.readFixed64(), unknownFields);
            return true;
        } else if (wireType == 2) {
            addLengthDelimited(unknownFields, fieldNumber, ((CodedReaderImpl) fieldReader).readBytes());
            return true;
        } else if (wireType == 3) {
            // Fields are read into the new builder until a nested call returns false on an
            // end-group tag, or until getFieldNumber returns Integer.MAX_VALUE.
            FieldSet group = newBuilder();
            int shifted = fieldNumber << 3;
            int endTag = shifted | 4;
            do {
                reader = (CodedReaderImpl) fieldReader;
                if (reader.getFieldNumber() == Integer.MAX_VALUE) {
                    break;
                }
                keepReading = mergeFieldFrom((B) group, reader);
            } while (keepReading);
            // The closing tag must match the group's start. For field 3 that is (3 << 3) | 4 = 28;
            // any other tag is rejected.
            if (endTag == reader.tag) {
                addGroup(fieldNumber, unknownFields, toBuilder(group));
                return true;
            }
            throw new InvalidProtocolException("Protocol message end-group tag did not match expected tag.");
        } else if (wireType == 4) {
            // An end-group tag returns false so that the enclosing group loop stops. A top-level
            // caller also receives false.
            return false;
        } else {
            if (wireType == 5) {
                reader = (CodedReaderImpl) fieldReader;
                reader.requireWireType(5);
                addFixed32(fieldNumber, reader.input.readFixed32(), unknownFields);
                return true;
            }
            // Wire types 6 and 7 are not valid and throw.
            throw InvalidProtocolException.invalidWireType();
        }
    }
}
