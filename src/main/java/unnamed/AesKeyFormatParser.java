/*
 * Builds an envelope AEAD from an envelope key: it finds the KMS client registered for the key's
 * KEK URI, gets that client's remote AEAD, and pairs it with the key's DEK template.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesKeyFormatParser
extends PrimitiveCreator {
    @Override
    public final Object createPrimitive(ProtoMessage message) throws GeneralSecurityException {
        EnvelopeKeyProto key = (EnvelopeKeyProto)message;
        String kekUri = key.getParams().getKekUri();
        AeadCipher remote = KmsClientRegistry.find(kekUri).getAead(kekUri);
        return new EnvelopeAead(key.getParams().getDekTemplate(), remote);
    }

    public AesKeyFormatParser(Class clazz) {
        super(clazz);
    }
}
