/*
 * Key factory for the given key class: createKey takes the ParamsHolder's key value as bytes and
 * builds a NoncePrefixedAeadCipher from them.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyParamsFactory extends ObjectUtilsBase {
    public KeyParamsFactory(Class keyClass) {
        super(keyClass);
    }

    @Override
    public Object createKey(KeyMessage l) throws GeneralSecurityException {
        ParamsHolder params = (ParamsHolder) l;
        return new NoncePrefixedAeadCipher(params.getKeyValue().toBytes());
    }
}
