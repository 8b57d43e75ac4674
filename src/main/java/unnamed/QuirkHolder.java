/*
 * Looks up the CaptureSessionOnClosedNotCalledQuirk from the given quirk set once, at
 * construction, and keeps it.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;

public final class QuirkHolder {
    public final CaptureSessionOnClosedNotCalledQuirk quirk;

    public QuirkHolder(r74 quirks) {
        this.quirk = (CaptureSessionOnClosedNotCalledQuirk) quirks.b(CaptureSessionOnClosedNotCalledQuirk.class);
    }
}
