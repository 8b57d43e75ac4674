/*
 * Looks up the ExtraCroppingQuirk entry in ResourceRegistry.quirks once, at construction, and
 * keeps the result for later reads.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

public final class ExtraCroppingQuirkHolder {

    public final ExtraCroppingQuirk extraCroppingQuirk;

    public ExtraCroppingQuirkHolder() {
        ExtraCroppingQuirk quirk = (ExtraCroppingQuirk) ResourceRegistry.quirks.get(ExtraCroppingQuirk.class);
        this.extraCroppingQuirk = quirk;
    }
}
