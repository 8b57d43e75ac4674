/*
 * Looks up the protobuf ExtensionRegistry class once when this class loads; extensionRegistryClass
 * stays null when that class is absent, so readers must check for null.
 */
package unnamed;

public final class ExtensionRegistryHolder {
    public static final Class<?> extensionRegistryClass;

    static {
        Class cls = null;
        try {
            cls = Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException ignored) {
        }
        extensionRegistryClass = cls;
    }
}
