/*
 * Releases the given ToneGenerator when run; any Exception from release is caught and dropped, so
 * run returns normally.
 */
package unnamed;

import android.media.ToneGenerator;

public final class ToneReleaser implements Runnable {
    public final ToneGenerator toneGenerator;

    public ToneReleaser(ToneGenerator toneGenerator) {
        this.toneGenerator = toneGenerator;
    }

    @Override
    public final void run() {
        try {
            this.toneGenerator.release();
        } catch (Exception e) {
        }
    }
}
