/*
 * Marks a keystore key spec builder to request StrongBox-backed key generation.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

public final class StrongBoxKeyHelper {

    public static void enableStrongBox(KeyGenParameterSpec.Builder builder) {
        builder.setIsStrongBoxBacked(true);
    }
}
