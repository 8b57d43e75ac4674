package unnamed;

import android.media.AudioManager;

public final class AudioCapturePolicy {

    public static void applyCapturePolicy(AudioManager audioManager) {
        // 3 = capture by no other app
        audioManager.setAllowedCapturePolicy(3);
    }
}
