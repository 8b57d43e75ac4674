/*
 * Creates VersionedParams keys from a KmsAeadKeyFormat and parses that format from bytes;
 * KmsAeadKeyManager hands out this factory.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KmsAeadKeyFactory extends KeyManagerBase.KeyFactory {
    @Override
    public final KeyParams createKey(KeyParams keyParams) throws GeneralSecurityException {
        KmsAeadKeyFormat input = (KmsAeadKeyFormat) keyParams;
        GeneratedMessageLite.Builder builder = VersionedParams.newBuilder();
        // Each write to builder.instance comes after a copyOnWrite call; keep that pairing when
        // setting more fields.
        builder.copyOnWrite();
        VersionedParams.setParams((VersionedParams) builder.instance, input);
        builder.copyOnWrite();
        // The version is reset after the format is stored, so every new key carries whatever
        // version resetVersion assigns.
        VersionedParams.resetVersion((VersionedParams) builder.instance);
        return (VersionedParams) builder.build();
    }

    @Override
    public final KeyParams parseKeyFormat(ByteString byteString) throws InvalidProtocolException {
        // The parse uses an empty extension registry, so it recognises no extensions.
        return KmsAeadKeyFormat.parseFrom(byteString, ExtensionRegistry.getEmptyRegistry());
    }

    @Override
    public final void validateKeyFormat(KeyParams keyParams) throws GeneralSecurityException {
        KmsAeadKeyFormat format = (KmsAeadKeyFormat) keyParams;
    }

    public KmsAeadKeyFactory(Class formatClass) {
        super(formatClass);
    }
}
