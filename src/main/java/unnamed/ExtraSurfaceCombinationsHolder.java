/*
 * Looks up the ExtraSupportedSurfaceCombinationsQuirk entry in CameraQuirks.quirks once, at
 * construction, and keeps whatever that lookup returns.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;

public final class ExtraSurfaceCombinationsHolder {
    public final ExtraSupportedSurfaceCombinationsQuirk quirk;

    public ExtraSurfaceCombinationsHolder() {
        this.quirk = (ExtraSupportedSurfaceCombinationsQuirk) CameraQuirks.quirks.get(ExtraSupportedSurfaceCombinationsQuirk.class);
    }
}
