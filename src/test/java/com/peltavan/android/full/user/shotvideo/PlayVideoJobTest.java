/*
 * Plays a video in PlayVideoActivity. Robolectric's metadata shadow gives the file a duration of
 * 30000 ms, and the test drives the player view through its on-screen words, found by their text
 * with ShotVideoTestSupport.word. The time label shows seconds played over the total, so two
 * seconds of looper time show as 2/30s. Other tests cover a missing URL extra and a trip to the
 * background while the player is in full screen.
 */
package com.peltavan.android.full.user.shotvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.peltavan.android.full.user.shotvideo.ShotVideoTestSupport.word;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.peltavan.android.full.user.shotvideo.ui.activity.PlayVideoActivity;
import com.tencent.superplayer.SuperPlayerDef;
import com.tencent.superplayer.SuperPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Job 2: PlayVideoActivity plays a video through the player: play, pause, seek, end. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoJobTest {

    /** The screen opened on a 30-second video. */
    private static ActivityController<PlayVideoActivity> playing() {
        String file = "/sdcard/video.mp4";
        // The duration is registered for this exact path before the activity opens, so the player
        // sees a 30-second video.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file), MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra(PlayVideoActivity.EXTRA_VIDEO_URL, file);
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        return controller;
    }

    @Test
    public void playsPausesSeeksAndStartsAgainAtTheEnd() {
        ActivityController<PlayVideoActivity> controller = playing();
        SuperPlayerView player = controller.get().playerView;
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, player.getPlayerState());

        // Two seconds of main-looper time play. Pause then holds the label at 2/30s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        word(player, "暂停").performClick();
        assertEquals(SuperPlayerDef.PlayerState.PAUSE, player.getPlayerState());
        assertTrue(word(player, "2/30s") != null);

        // While paused, +10s moves the position from 2 s to 12 s.
        word(player, "+10s").performClick();
        assertTrue(word(player, "12/30s") != null);
        word(player, "播放").performClick();
        // After play resumes, two more skips go from 12 s to 32 s, past the 30-second end. The
        // activity starts the video again, so the state is PLAYING and the label reads 0/30s.
        word(player, "+10s").performClick();
        word(player, "+10s").performClick();
        // the end: PlayVideoActivity starts the video again from its start
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, player.getPlayerState());
        assertTrue(word(player, "0/30s") != null);
    }

    @Test
    public void withoutAUrlTheScreenCloses() {
        // Without EXTRA_VIDEO_URL, the activity finishes during setup.
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)).setup();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aFullScreenVideoPlaysOnWhenTheScreenComesBack() {
        ActivityController<PlayVideoActivity> controller = playing();
        SuperPlayerView player = controller.get().playerView;
        // the player's full-screen button, then the app to the background and back
        player.switchPlayMode(SuperPlayerDef.PlayerMode.FULLSCREEN);
        // Takes the activity through pause, stop, restart, start and resume, as when the app goes
        // to the background and comes back.
        controller.pause().stop().restart().start().resume();
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, player.getPlayerState());
    }
}
