/*
 * Turns a key proto into a HashKeyPrimitive. It passes the algorithm name mapped from the key's
 * hash type, the key size, the segment size and the raw key bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyProtoParser
extends PrimitiveCreator {
    public KeyProtoParser(Class clazz) {
        super(clazz);
    }

    @Override
    public final Object createPrimitive(ProtoMessage message) throws GeneralSecurityException {
        KeyProto key = (KeyProto)message;
        byte[] keyValue = key.getKeyValue().toByteArray();
        String algorithm = HashTypes.toAlgorithmName(key.getParams().getHashType());
        int keySize = key.getParams().getKeySize();
        int segmentSize = key.getParams().getSegmentSize();
        return new HashKeyPrimitive(algorithm, keySize, segmentSize, keyValue);
    }
}
