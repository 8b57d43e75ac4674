/*
 * Records whether the device's quirk set contains the auto-flash under-exposure quirk, plus a
 * mutable flag for whether the workaround is active.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.AutoFlashUnderExposedQuirk;

public final class AutoFlashWorkaround {
    public final boolean hasAutoFlashQuirk;
    public boolean workaroundActive;

    public AutoFlashWorkaround(StateHolder3 quirks) {
        this.hasAutoFlashQuirk = quirks.findByType(AutoFlashUnderExposedQuirk.class) != null;
        this.workaroundActive = false;
    }
}
