/*
 * Pairs a KeyTypeHandler with one primitive class that handler can build, and creates new
 * KeyDataProto records from a serialized key format. The constructor rejects a class missing from
 * the handler's primitive factories unless it is Void. createKeyData parses the format with the
 * handler's key factory, validates it and creates a key. It then fills a builder with the
 * handler's type URL, the key's bytes and the handler's material type.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class PrimitiveWrapper<PrimitiveT, KeyProtoT extends KeyParams> {
    public final KeyTypeHandler<KeyProtoT> keyManager;
    public final Class<PrimitiveT> primitiveClass;

    public PrimitiveWrapper(KeyTypeHandler<KeyProtoT> initOp, Class<PrimitiveT> clazz) {
        if (!initOp.primitiveFactories.keySet().contains(clazz) && !Void.class.equals(clazz)) {
            ErrorLog3.fail("Given internalKeyMananger " + initOp.toString() + " does not support primitive class " + clazz.getName());
            throw null;
        }
        this.keyManager = initOp;
        this.primitiveClass = clazz;
    }

    public final KeyDataProto createKeyData(ProtoBytes masterKeyString) throws GeneralSecurityException {
        KeyTypeHandler<KeyProtoT> manager = this.keyManager;
        try {
            KeyTypeHandler.Factory<?, KeyProtoT> factory = manager.keyFactory();
            KeyParams format = factory.parseKeyFormat(masterKeyString);
            ((KeyTypeHandler.Factory) factory).validateKeyFormat(format);
            // createKey runs only after validateKeyFormat returns, so any exception from
            // validation stops the method before a key is made.
            KeyProtoT key = (KeyProtoT) ((KeyTypeHandler.Factory) factory).createKey(format);
            ProtoMessage.Builder builder = KeyDataProto.newBuilder();
            String typeUrl = manager.getKeyType();
            builder.copyOnWrite();
            KeyDataProto.setTypeUrl((KeyDataProto) builder.instance, typeUrl);
            ProtoBytes.Literal value = ((AbstractProto) key).toByteString();
            builder.copyOnWrite();
            KeyDataProto.setValue((KeyDataProto) builder.instance, value);
            KeyDataProto.MaterialType materialType = manager.keyMaterialType();
            builder.copyOnWrite();
            KeyDataProto.setKeyMaterialType((KeyDataProto) builder.instance, materialType);
            return (KeyDataProto) builder.build();
        } catch (InvalidProtocolException e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }
}
