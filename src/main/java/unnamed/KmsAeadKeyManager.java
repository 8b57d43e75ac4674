/*
 * Describes one key type through KeyManagerBase: its type URL, a factory that builds keys from
 * KmsAeadKeyFormat, material of type REMOTE, and parsing and version checking of stored
 * VersionedParams keys.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KmsAeadKeyManager extends KeyManagerBase {
    @Override
    public final String getTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
    }

    @Override
    public final KeyManagerBase.KeyFactory<KmsAeadKeyFormat, VersionedParams> createKeyFactory() {
        return new KmsAeadKeyFactory(KmsAeadKeyFormat.class);
    }

    @Override
    public final KeyDataInfo.MaterialType getKeyMaterialType() {
        return KeyDataInfo.MaterialType.REMOTE;
    }

    @Override
    public final KeyParams parseKey(ByteString byteString) throws InvalidProtocolException {
        return VersionedParams.parseFrom(byteString, ExtensionRegistry.getEmptyRegistry());
    }

    @Override
    public final void validateKey(KeyParams keyParams) throws GeneralSecurityException {
        // Only the key's version is passed to VersionValidator here.
        VersionValidator.validateVersion(((VersionedParams) keyParams).getVersion());
    }

    public KmsAeadKeyManager(Class keyClass, PrimitiveSupplier[] suppliers) {
        super(keyClass, suppliers);
    }
}
