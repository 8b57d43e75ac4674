/*
 * Adds media-usage audio to a playback-capture configuration builder, so the capture picks up
 * audio played with USAGE_MEDIA.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;

public final class AudioCaptureHelper {
    public static void addMediaUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
    }
}
