/*
 * Checks once, at construction, whether the holder contains UseTorchAsFlashQuirk, and keeps the
 * answer as a fixed flag.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;

public final class FlashQuirkDetector {
    public final boolean torchAsFlash;

    public FlashQuirkDetector(StateHolder3 holder) {
        this.torchAsFlash = holder.containsType(UseTorchAsFlashQuirk.class);
    }
}
