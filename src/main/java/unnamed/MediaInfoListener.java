/*
 * Watches MediaPlayer info events and stores video rotation changes on the player view.
 */
package unnamed;

import android.media.MediaPlayer;

public final class MediaInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoPlayerView playerView;
    public final MediaCallbacks.Listener listener;

    public MediaInfoListener(VideoPlayerView videoPlayerView, MediaCallbacks.Listener listener) {
        this.playerView = videoPlayerView;
        this.listener = listener;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        this.listener.getClass();
        // For info code 10001, the extra value becomes the view's videoRotation. Other codes are
        // ignored.
        if (what == 10001) {
            this.playerView.videoRotation = extra;
        }
        // Returning false reports the event as not handled.
        return false;
    }
}
