/*
 * Checks once, at construction, whether the given quirk set contains Preview3AThreadCrashQuirk and
 * keeps the answer as a final boolean.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;

public final class Preview3AQuirkHolder {
   public final boolean hasThreadCrashQuirk;

   public Preview3AQuirkHolder(StateHolder3 quirks) {
      boolean hasQuirk;
      if (quirks.containsType(Preview3AThreadCrashQuirk.class)) {
         hasQuirk = true;
      } else {
         hasQuirk = false;
      }

      this.hasThreadCrashQuirk = hasQuirk;
   }
}
