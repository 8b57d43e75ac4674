/*
 * Reads the KeyguardManager system service and reports whether the device is secured with a PIN,
 * pattern or password.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

public final class KeyguardHelper {

  public static KeyguardManager getKeyguardManager(final Context context) {
    return context.getSystemService(KeyguardManager.class);
  }

  public static boolean isKeyguardSecure(final KeyguardManager keyguardManager) {
    return keyguardManager.isDeviceSecure();
  }
}
