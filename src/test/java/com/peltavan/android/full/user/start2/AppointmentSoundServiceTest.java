/*
 * Checks the sound service on its own: it plays in the foreground, stops itself after ten seconds,
 * stops earlier when a shorter clip ends, and releases its player on destroy. Each test sets the
 * clip length through the MediaPlayer shadow's info provider and moves time forward with idleFor.
 * The plain Application in @Config keeps the app's own application class out of these tests.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.peltavan.android.full.user.publics.service.AppointmentSoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Job 7: the appointment sound plays in the foreground and stops by itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppointmentSoundServiceTest {

    @Test
    public void soundStopsByItselfAfterTenSeconds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ServiceController<AppointmentSoundService> controller = Robolectric.buildService(AppointmentSoundService.class).create().startCommand(0, 1);
        AppointmentSoundService service = controller.get();
        assertTrue(service.player.isPlaying());
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // Nine seconds leave the service running and the tenth stops it, so the limit falls after
        // 9 s and by 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aShortSoundStopsTheServiceWhenItEnds() {
        // A 2-s clip ends well inside the 3 s of looper time, so the end of the clip, not the 10-s
        // limit, must stop the service.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2_000, 0));
        AppointmentSoundService service = Robolectric.buildService(AppointmentSoundService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void destroyReleasesThePlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ServiceController<AppointmentSoundService> controller = Robolectric.buildService(AppointmentSoundService.class).create().startCommand(0, 1);
        // The player is kept before destroy because the service field is expected to be null
        // afterwards; END is the state a released MediaPlayer is in.
        MediaPlayer player = controller.get().player;
        controller.destroy();
        assertNull(controller.get().player);
        assertTrue(shadowOf(player).getState() == ShadowMediaPlayer.State.END);
    }
}
