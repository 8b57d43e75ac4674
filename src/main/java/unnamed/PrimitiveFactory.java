/*
 * BaseFactory that builds a primitive from key parameters according to kind. Kind 0 casts the
 * parameters to SymmetricKey and creates a SymmetricPrimitive from its key bytes and configured
 * size. Any other kind reads a key URI and asks the client that RemoteKeyClients.find returns for
 * that URI.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class PrimitiveFactory extends BaseFactory {

    public final int kind;

    public PrimitiveFactory(Class cls, int kind) {
        super(cls);
        this.kind = kind;
    }

    @Override // unnamed.BaseFactory
    public final Object createPrimitive(KeyParams initialisationObject) throws GeneralSecurityException {
        switch (this.kind) {
            case 0:
                SymmetricKey key = (SymmetricKey) initialisationObject;
                return new SymmetricPrimitive(key.getKeyValue().toByteArray(), key.getParams().getSize());
            default:
                String keyUri = ((VersionedParams) initialisationObject).getParams().getKeyUri();
                return RemoteKeyClients.find(keyUri).getPrimitive(keyUri);
        }
    }
}
