package unnamed;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.peltavan.android.full.user.publics.service.AppointmentSoundService;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stops the owning service when playback completes, so the service ends with the sound.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AppointmentSoundService service;

    public PlaybackCompletionListener(AppointmentSoundService appointmentSoundService) {
        this.service = appointmentSoundService;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int playState = AppointmentSoundService.playState;
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        // The result is not used.
        TextUtils.isEmpty("playback completed");
        this.service.stopSelf();
    }
}
