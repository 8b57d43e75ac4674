/*
 * Declares the operations a protobuf-lite runtime needs for a message's extension fields, without
 * implementing them. These find an extension by field number in a registry, read, mutate or clear
 * the FieldSet held for a message object, check for extensions, and parse or write extension
 * entries and values.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public abstract class ExtensionSchema<T extends FieldSet.FieldDescriptorLite<T>> {
    public abstract void clearExtensions(Object obj);

    public abstract GeneratedMessageLite.GeneratedExtension findExtensionByNumber(ExtensionRegistryLite extensionRegistry, MessageLite protoMessage, int i);

    public abstract FieldSet<T> getExtensions(Object obj);

    public abstract FieldSet<T> getMutableExtensions(Object obj);

    public abstract boolean hasExtensions(MessageLite protoMessage);

    public abstract Object parseField(Object obj) throws IOException;

    public abstract void writeExtension(Map.Entry<?, ?> entry);

    public abstract void writeExtensionValue(Object obj) throws IOException;

    public abstract void writeFieldValue(Object obj) throws IOException;

    public abstract void writeExtensionEntry(Map.Entry<?, ?> entry) throws IOException;
}
