/*
 * Stops the appointment sound service whenever its MediaPlayer reports a playback error.
 */
package unnamed;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.peltavan.android.full.user.publics.service.AppointmentSoundService;

import java.util.concurrent.ThreadPoolExecutor;

public final class AppointmentSoundErrorListener implements MediaPlayer.OnErrorListener {
    public final AppointmentSoundService service;

    public AppointmentSoundErrorListener(AppointmentSoundService appointmentSoundService) {
        service = appointmentSoundService;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int tag = AppointmentSoundService.NONE;
        String message = "playback error what=" + what + " extra=" + extra;
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty(message);
        // Stopping the service ends playback. Returning true tells MediaPlayer the error is
        // handled, so its OnCompletionListener is not called afterward.
        service.stopSelf();
        return true;
    }
}
