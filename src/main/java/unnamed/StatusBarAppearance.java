/*
 * Applies the given appearance flags only under mask 8, the light-status-bars bit, leaving other
 * bar flags unchanged.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class StatusBarAppearance {
   public static void setLightStatusBars(WindowInsetsController controller, int appearance) {
      controller.setSystemBarsAppearance(appearance, 8);
   }
}
