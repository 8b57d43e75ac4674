/*
 * Builds, parses and checks KMS envelope AEAD key formats for the matching key manager.
 * parseKeyFormat decodes protobuf bytes, validateKeyFormat rejects formats that lack a KEK URI or
 * a DEK template, and createKey builds a new key that stores the given format.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KmsEnvelopeAeadKeyFactory extends KeyTypeManager.KeyFactory {
    @Override
    public final KeyParams createKey(KeyParams keyParams) throws GeneralSecurityException {
        KmsEnvelopeAeadKeyFormat kmsEnvelopeAeadKeyFormat = (KmsEnvelopeAeadKeyFormat) keyParams;
        GeneratedMessageLite.Builder newBuilder = KmsEnvelopeAeadKey.newBuilder();
        // In a protobuf-lite builder, copyOnWrite must come before each direct change to
        // builder.instance, so that a message already built from this builder is not altered.
        newBuilder.copyOnWrite();
        // stores the key format in the new key
        KmsEnvelopeAeadKey.B((KmsEnvelopeAeadKey) newBuilder.instance, kmsEnvelopeAeadKeyFormat);
        newBuilder.copyOnWrite();
        KmsEnvelopeAeadKey.A((KmsEnvelopeAeadKey) newBuilder.instance);
        return (KmsEnvelopeAeadKey) newBuilder.build();
    }

    @Override
    public final KeyParams parseKeyFormat(ByteString byteString) throws InvalidProtocolException {
        return KmsEnvelopeAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public final void validateKeyFormat(KeyParams keyParams) throws GeneralSecurityException {
        KmsEnvelopeAeadKeyFormat kmsEnvelopeAeadKeyFormat = (KmsEnvelopeAeadKeyFormat) keyParams;
        // An empty KEK URI or an absent DEK template each fails validation, so a format must carry
        // both.
        if (kmsEnvelopeAeadKeyFormat.getKekUri().isEmpty() || !kmsEnvelopeAeadKeyFormat.hasDekTemplate()) {
            Exceptions.fail("invalid key format: missing KEK URI or DEK template");
        }
    }

    public KmsEnvelopeAeadKeyFactory(Class cls) {
        super(cls);
    }
}
