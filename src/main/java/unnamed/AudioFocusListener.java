/*
 * Forwards each audio focus change code it receives straight to CallService.a, with no handling of
 * its own.
 */
package unnamed;

import android.media.AudioManager;

import com.tencent.liteav.ui.CallService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    @Override
    public final void onAudioFocusChange(int i) {
        CallService.a(i);
    }
}
