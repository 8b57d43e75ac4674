/*
 * Creates an AES primitive from a serialized key message, passing the raw key bytes and the size
 * taken from the message's parameters.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyFactoryAdapter extends BaseFactory {
    public KeyFactoryAdapter(Class cls) {
        super(cls);
    }

    @Override
    public final Object create(ProtoMessage message) throws GeneralSecurityException {
        KeyProto keyProto = (KeyProto) message;
        return new AesPrimitive(keyProto.getKeyValue().toByteArray(), keyProto.getParams().getSize());
    }
}
