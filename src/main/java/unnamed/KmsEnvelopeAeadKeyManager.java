/*
 * Defines the Tink key type for KMS envelope AEAD keys. It names the type URL, supplies the format
 * factory, parses serialized keys, and passes each key's version to Validators.c during
 * validation.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KmsEnvelopeAeadKeyManager extends KeyTypeManager {
    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }

    @Override
    public final KeyFactory<KmsEnvelopeAeadKeyFormat, KmsEnvelopeAeadKey> keyFactory() {
        return new KmsEnvelopeAeadKeyFactory(KmsEnvelopeAeadKeyFormat.class);
    }

    @Override
    public final KeyData.KeyMaterialType keyMaterialType() {
        // REMOTE marks the key material as held in an external KMS rather than inside the
        // serialized key.
        return KeyData.KeyMaterialType.REMOTE;
    }

    @Override
    public final KeyParams parseKey(ByteString byteString) throws InvalidProtocolException {
        return KmsEnvelopeAeadKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public final void validateKey(KeyParams key) throws GeneralSecurityException {
        Validators.c(((KmsEnvelopeAeadKey) key).getVersion());
    }

    public KmsEnvelopeAeadKeyManager(Class cls, BaseFactory[] baseFactories) {
        super(cls, baseFactories);
    }
}
