/*
 * Contract for a playback controller that is given a media source, a player engine, a play-state
 * listener and a seek bar listener.
 */
package unnamed;

import android.widget.SeekBar;

public interface MediaPlayerController {
    void setDataSource(PlaybackSource media);

    void setIMediaPlayer(MediaPlayerEngine iMediaPlayer);

    void setOnPlayStateListener(PlayStateListener listener);

    void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener);

    public interface PlayStateListener {
        void onPlayStateChanged(boolean isPlaying);
    }
}
