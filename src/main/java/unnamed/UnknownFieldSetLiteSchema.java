/*
 * Lets generic message code manage the unknown fields of GeneratedMessageLite messages through
 * UnknownFieldData. It reads and replaces the store held on a message, records new fields under
 * protobuf wire tags, writes and sizes the stored fields, and merges two stores. Each tag packs
 * the field number above three low bits holding the wire type, so the add methods shift left by 3
 * and the writers shift right by 3. makeImmutable and builderFromImmutable clear isMutable, after
 * which mergeUnknownFields will not append to that store.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSetLiteSchema extends UnknownFieldParser {
    @Override
    public final UnknownFieldData newBuilder() {
        return new UnknownFieldData();
    }

    @Override
    public final UnknownFieldData toBuilder(Object message) {
        // Returns the message's own store, not a copy, so changes to it show on the message.
        return ((GeneratedMessageLite) message).unknownFields;
    }

    @Override
    public final UnknownFieldData getBuilderFromMessage(Object message) {
        UnknownFieldData unknownFieldData = ((GeneratedMessageLite) message).unknownFields;
        // A message still holding EMPTY first gets a new store of its own, so fields added through
        // the result never go into EMPTY.
        if (unknownFieldData == UnknownFieldData.EMPTY) {
            UnknownFieldData newInstance = new UnknownFieldData();
            ((GeneratedMessageLite) message).unknownFields = newInstance;
            return newInstance;
        }
        return unknownFieldData;
    }

    @Override
    public final void setBuilderToMessage(Object message, Object unknownFields) {
        ((GeneratedMessageLite) message).unknownFields = (UnknownFieldData) unknownFields;
    }

    @Override
    public final void setToMessage(Object message, Object unknownFields) {
        ((GeneratedMessageLite) message).unknownFields = (UnknownFieldData) unknownFields;
    }

    @Override
    public final UnknownFieldData builderFromImmutable(Object o) {
        UnknownFieldData unknownFields = (UnknownFieldData)o;
        // Marks the given store itself immutable and returns that same object.
        unknownFields.isMutable = false;
        return unknownFields;
    }

    @Override
    public final void writeTo(Object o, EmptyMarker writer) throws IOException {
        UnknownFieldData unknownFieldData = (UnknownFieldData) o;
        unknownFieldData.getClass();
        writer.getClass();
        int i = 0;
        while (true) {
            int i2 = unknownFieldData.count;
            if (i >= i2) {
                return;
            }
            // Dropping the three wire-type bits leaves the field number, so tag 18 gives field 2.
            int fieldNumber = unknownFieldData.tags[i] >>> 3;
            Object obj = unknownFieldData.values[i];
            MessageWriter messageWriter = (MessageWriter) writer;
            // ByteString values go out as bytes fields; any other value is cast to KeyParams and
            // written as a message.
            if (obj instanceof ByteString) {
                messageWriter.writer.writeBytes(fieldNumber, (ByteString) obj);
            } else {
                messageWriter.writer.writeMessage(fieldNumber, (KeyParams) obj);
            }
            i++;
        }
    }

    @Override
    public final void writeAsMessageSetTo(Object o, EmptyMarker writer) throws IOException {
        ((UnknownFieldData) o).writeTo(writer);
    }

    @Override
    public final int getSerializedSize(Object o) {
        return ((UnknownFieldData) o).getSerializedSize();
    }

    @Override
    public final int getSerializedSizeAsMessageSet(Object o) {
        UnknownFieldData unknownFields = (UnknownFieldData) o;
        int i = unknownFields.cachedSize;
        // A cachedSize of -1 means not yet computed; any other value is returned as is.
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < unknownFields.count; i3++) {
            // Each entry is sized as a MessageSet item: the start and end tags of group field 1,
            // the field number as int32 field 2, and the value as bytes field 3.
            i2 += CodedOutput.computeTagSize(1) * 2 + CodedOutput.computeInt32Size(2, unknownFields.tags[i3] >>> 3) + CodedOutput.computeBytesSize(3, (ByteString) unknownFields.values[i3]);
        }
        unknownFields.cachedSize = i2;
        return i2;
    }

    @Override
    public final void addVarint(int fieldNumber, long value, Object obj) {
        ((UnknownFieldData) obj).storeField(fieldNumber << 3, Long.valueOf(value));
    }

    @Override
    public final void addFixed32(int fieldNumber, int value, Object obj) {
        ((UnknownFieldData) obj).storeField((fieldNumber << 3) | 5, Integer.valueOf(value));
    }

    @Override
    public final void addFixed64(int fieldNumber, long value, Object obj) {
        ((UnknownFieldData) obj).storeField((fieldNumber << 3) | 1, Long.valueOf(value));
    }

    @Override
    public final void addLengthDelimited(Object obj, int fieldNumber, ByteString value) {
        ((UnknownFieldData) obj).storeField((fieldNumber << 3) | 2, value);
    }

    @Override
    public final void addGroup(int fieldNumber, Object obj, Object group) {
        ((UnknownFieldData) obj).storeField((fieldNumber << 3) | 3, (UnknownFieldData) group);
    }

    @Override
    public final void makeImmutable(Object message) {
        ((GeneratedMessageLite) message).unknownFields.isMutable = false;
    }

    @Override
    public final UnknownFieldData mergeUnknownFields(Object first, Object second) {
        UnknownFieldData firstFields = (UnknownFieldData)first;
        UnknownFieldData secondFields = (UnknownFieldData)second;
        // Merging with an empty second store returns first unchanged.
        if (UnknownFieldData.EMPTY.equals(secondFields)) {
            return firstFields;
        } else if (UnknownFieldData.EMPTY.equals(firstFields)) {
            // When first equals EMPTY, fresh arrays sized for both counts take first's entries and
            // then second's, and the result is mutable, so EMPTY itself is left untouched.
            int count = firstFields.count + secondFields.count;
            int[] copyOf = Arrays.copyOf(firstFields.tags, count);
            System.arraycopy(secondFields.tags, 0, copyOf, firstFields.count, secondFields.count);
            Object[] copyOf2 = Arrays.copyOf(firstFields.values, count);
            System.arraycopy(secondFields.values, 0, copyOf2, firstFields.count, secondFields.count);
            return new UnknownFieldData(count, copyOf, copyOf2, true);
        } else {
            firstFields.getClass();
            if (secondFields.equals(UnknownFieldData.EMPTY)) {
                return firstFields;
            } else if (firstFields.isMutable) {
                // A mutable first store is extended in place: its capacity grows to the combined
                // count and second's entries are copied after first's, so counts 2 and 3 give 5.
                int i = firstFields.count + secondFields.count;
                firstFields.ensureCapacity(i);
                System.arraycopy(secondFields.tags, 0, firstFields.tags, firstFields.count, secondFields.count);
                System.arraycopy(secondFields.values, 0, firstFields.values, firstFields.count, secondFields.count);
                firstFields.count = i;
                return firstFields;
            } else {
                // An immutable, non-empty first store is not changed; control goes to
                // UnsupportedOperations.throwUnsupported instead.
                UnsupportedOperations.throwUnsupported();
                return null;
            }
        }
    }
}
