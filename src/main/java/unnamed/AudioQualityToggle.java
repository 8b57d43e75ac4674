/*
 * Flips the shared call engine's audio quality between levels 3 and 2 and mirrors the result into
 * the voice call dialog's observable flag.
 */
package unnamed;

import com.tencent.liteav.model.TRTCAVCallImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AudioQualityToggle implements Function0 {

  public final VoiceCallDialog callDialog;

  public AudioQualityToggle(VoiceCallDialog callDialog) {
    this.callDialog = callDialog;
  }

  @Override
  public final Object invoke() {
    // Any level other than 3 becomes 3, not only level 2.
    if (TRTCAVCallImpl.sharedInstance().getAudioQuality() == 3) {
      TRTCAVCallImpl.sharedInstance().setAudioQuality(2);
    } else {
      TRTCAVCallImpl.sharedInstance().setAudioQuality(3);
    }
    // Read back after setting, so the flag reflects what the engine reports rather than what was
    // requested.
    boolean highQuality = TRTCAVCallImpl.sharedInstance().getAudioQuality() == 3;
    callDialog.isHighQualityAudio.setValue(highQuality);
    return Unit.INSTANCE;
  }
}
