/*
 * Returns a new android.util.CloseGuard on every call; nothing is cached or shared.
 */
package unnamed;

import android.util.CloseGuard;

public final class CloseGuardFactory {

   public static CloseGuard createCloseGuard() {
      android.util.CloseGuard result = new android.util.CloseGuard();
      return result;
   }
}
