/*
 * Records once, at construction, whether the shared quirk registry holds a SurfaceOrderQuirk
 * entry; the flag never changes afterwards.
 */
package unnamed;

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

public final class SurfaceOrderQuirkFlag {
    public final boolean hasSurfaceOrderQuirk;

    public SurfaceOrderQuirkFlag() {
        boolean z = false;
        if (QuirkRegistry.instance.get(SurfaceOrderQuirk.class) != null) {
            z = true;
        }
        this.hasSurfaceOrderQuirk = z;
    }
}
