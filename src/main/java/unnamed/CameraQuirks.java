/*
 * Camera constants: a shared 320x240 size, a shared flag that starts false, and, per instance, the
 * video-recording repeating-stream quirk taken from the registry's quirk map.
 */
package unnamed;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

public final class CameraQuirks {
    public static final Size previewSize = new Size(320, 240);
    public static final BooleanFlag flagHolder = new BooleanFlag(false);
    public final RepeatingStreamConstraintForVideoRecordingQuirk videoRecordingQuirk = (RepeatingStreamConstraintForVideoRecordingQuirk) ResourceRegistry.quirks.get(RepeatingStreamConstraintForVideoRecordingQuirk.class);
}
