/*
 * Registers a key manager while the class loads. The static block first checks that its factory
 * list has no duplicate primitive class. It then registers the default key manager and, only
 * outside FIPS mode, a typed key manager.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public final class PrimitiveRegistrar {
    public static final int VERSION;
    
    static {
        VERSION = 0;
        final BaseFactory[] factories = new BaseFactory[]{new PrimitiveFactory(CipherPrimitive.class, 0)};
        final HashMap entries = new HashMap();
        final BaseFactory baseFactory = factories[0];
        final boolean containsKey = entries.containsKey(baseFactory.primitiveClass);
        final Class primitiveClass = baseFactory.primitiveClass;
        // With one factory and an empty map, this test is always false at this point, so the
        // registration branch runs.
        if (!containsKey) {
            entries.put(primitiveClass, baseFactory);
            final Class registeredClass = factories[0].primitiveClass;
            Collections.unmodifiableMap(entries);
            final int configNameField = RegistryConfig.CONFIG_NAME_FIELD_NUMBER;
            try {
                KeyRegistry.registerKeyManager(KeyManagers.DEFAULT);
                if (!FipsMode.isEnabled()) {
                    KeyRegistry.registerTypeManager(new TypedKeyManager(KeyProto.class, new BaseFactory[] { new PrimitiveFactory(CipherPrimitive.class, 0) }), true);
                }
            }
            catch (final GeneralSecurityException cause) {
                // A registration failure is wrapped, so loading the class fails and the class
                // cannot be used.
                throw new ExceptionInInitializerError(cause);
            }
        } else {
            ErrorLog3.throwIllegalArgument(ClickUtils.appendClassName(primitiveClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
    }
}
