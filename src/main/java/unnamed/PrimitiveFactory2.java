/*
 * Creates P primitives from B keyset entries and exposes both class types.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory2<B, P> {
    P createPrimitive(KeysetEntry<B> keyset) throws GeneralSecurityException;
    Class<P> getPrimitiveClass(); 
    Class<B> getInputClass(); 
}
