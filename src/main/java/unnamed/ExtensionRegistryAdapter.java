/*
 * Implements the extension-schema hooks for lite messages, whose extensions sit in the extensions
 * field of an ExtensibleMessage. Lookup finds an entry by field number and key params in the
 * lookup's map. getMutableExtensions swaps an immutable set for a clone before returning it, and
 * makeImmutable freezes the set in place.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class ExtensionRegistryAdapter extends ExtensionSchemaBase<LiteMessage.ExtensionInfo> {
    @Override
    public final void checkEntry(Map.Entry entry) {
        ((LiteMessage.ExtensionInfo) entry.getKey()).getClass();
    }

    @Override
    public final LiteMessage.ExtensionEntry findExtension(ExtensionLookup extensionLookup, KeyParams keyParams, int fieldNumber) {
        // The key pairs the field number with the key params, so the same field number under other
        // key params finds a different entry.
        return extensionLookup.extensionMap.get(new ExtensionLookup.Key(fieldNumber, keyParams));
    }

    @Override
    public final ExtensionFieldSet<LiteMessage.ExtensionInfo> getExtensions(Object message) {
        return ((LiteMessage.ExtensibleMessage) message).extensions;
    }

    @Override
    public final ExtensionFieldSet<LiteMessage.ExtensionInfo> getMutableExtensions(Object message) {
        LiteMessage.ExtensibleMessage extendableMessage = (LiteMessage.ExtensibleMessage) message;
        ExtensionFieldSet extensions = extendableMessage.extensions;
        // Cloning an immutable set keeps writes away from the shared instance; the clone is stored
        // back, so later calls get the same mutable set.
        if (extensions.immutable) {
            extendableMessage.extensions = extensions.clone();
        }
        return extendableMessage.extensions;
    }

    @Override
    public final boolean hasExtensions(KeyParams message) {
        // Only checks the message's type; a message with an empty extension set still returns
        // true.
        return message instanceof LiteMessage.ExtensibleMessage;
    }

    @Override
    public final void makeImmutable(Object message) {
        ((LiteMessage.ExtensibleMessage) message).extensions.makeImmutable();
    }

    @Override
    public final Object parseLazy(Object extension) throws IOException {
        LiteMessage.ExtensionEntry entry = (LiteMessage.ExtensionEntry) extension;
        throw null;
    }

    @Override
    public final void writeTo(Object extension) throws IOException {
        LiteMessage.ExtensionEntry entry = (LiteMessage.ExtensionEntry) extension;
        throw null;
    }

    @Override
    public final void writeMessageSet(Object extension) throws IOException {
        LiteMessage.ExtensionEntry entry = (LiteMessage.ExtensionEntry) extension;
        throw null;
    }

    @Override
    public final void writeEntry(Map.Entry entry) throws IOException {
        ((LiteMessage.ExtensionInfo) entry.getKey()).getClass();
        throw null;
    }
}
