/*
 * Builds the AES-CMAC primitive for a key, and hands it back only when the FIPS compatibility
 * check reports non-FIPS algorithms as allowed.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesCmacKeyFactory implements PrimitiveBuilder.ConstructionFunction {
    @Override
    public final Object construct(AbstractItemDecorator key) throws GeneralSecurityException {
        // The cast throws ClassCastException if any other key type is passed.
        CmacKey cmacKey = (CmacKey) key;
        CmacPrimitive primitive = new CmacPrimitive(cmacKey);
        if (FipsUtil.Compatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            return primitive;
        }
        SecurityChecks.fail("Can not use AES-CMAC in FIPS-mode.");
        return null;
    }
}
