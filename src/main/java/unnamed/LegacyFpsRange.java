/*
 * Takes the fps range from the AeFpsRangeLegacyQuirk found in the given StateHolder3, and leaves
 * fpsRange null when no such quirk is present.
 */
package unnamed;

import android.util.Range;

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;

public final class LegacyFpsRange {

    public final Range<Integer> fpsRange;

    public LegacyFpsRange(StateHolder3 stateHolder3) {
        AeFpsRangeLegacyQuirk aeFpsRangeLegacyQuirk = (AeFpsRangeLegacyQuirk) stateHolder3.findByType(AeFpsRangeLegacyQuirk.class);
        if (aeFpsRangeLegacyQuirk == null) {
            this.fpsRange = null;
            return;
        }
        this.fpsRange = aeFpsRangeLegacyQuirk.a;
    }
}
