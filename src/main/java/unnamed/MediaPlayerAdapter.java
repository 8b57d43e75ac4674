/*
 * Puts an Android MediaPlayer behind the PlayerController interface. The player field is public
 * and is not created here. Most methods check it for null and then do nothing or return 0 or
 * false; otherwise they forward to the matching MediaPlayer call. Listener setters wrap
 * PlayerController callbacks in bridge objects, and only the error bridge is also stored, because
 * prepare reports its own setup failures through it.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public final class MediaPlayerAdapter implements PlayerController {
    public MediaPlayer player;

    /**
     * Set by setOnErrorListener even when player is null, so a later prepare can still report
     * failures to the caller's listener.
     */
    private MediaPlayer.OnErrorListener errorListener;

    /**
     * Position and duration are MediaPlayer's int milliseconds widened to long; 0 stands for no
     * player.
     */
    @Override
    public final long getCurrentPosition() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public final long getDuration() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0L;
    }

    @Override
    public final boolean isPlaying() {
        MediaPlayer mediaPlayer = this.player;
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public final void pause() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Content URIs go through the Context overload, and any other string goes to the path or URL
     * overload. Looping is turned off and preparation runs asynchronously, so readiness arrives
     * through the prepared listener rather than on return.
     */
    @Override
    public final void prepare(Context context, String str) {
        try {
            if (ViewSupport.isContentUri(str)) {
                this.player.setDataSource(context, Uri.parse(str));
            } else {
                this.player.setDataSource(str);
            }
            this.player.setLooping(false);
            this.player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            MediaPlayer.OnErrorListener onError = this.errorListener;
            if (onError != null) {
                onError.onError(this.player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public final void reset() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public final void resume() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public final void seekTo(int i) {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(i);
        }
    }

    @Override
    public final void setOnCompletionListener(PlayerController.OnCompletionListener listener) {
        MediaPlayer mediaPlayer = this.player;
        // Completion and prepared listeners are not kept: if player is null at the time of the
        // call, the listener is dropped, so these setters must run after player is assigned.
        if (mediaPlayer == null) {
            return;
        }
        if (listener != null) {
            mediaPlayer.setOnCompletionListener(new CompletionListenerBridge(this, listener));
        } else {
            mediaPlayer.setOnCompletionListener(null);
        }
    }

    @Override
    public final void setOnErrorListener(PlayerController.OnErrorListener listener) {
        MediaPlayer mediaPlayer = this.player;
        this.errorListener = listener != null ? new ErrorListenerBridge(this, listener) : null;
        if (mediaPlayer == null) {
            return;
        }
        if (listener != null) {
            mediaPlayer.setOnErrorListener(this.errorListener);
        } else {
            mediaPlayer.setOnErrorListener(null);
        }
    }

    @Override
    public final void setOnPreparedListener(PlayerController.OnPreparedListener listener) {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer == null) {
            return;
        }
        if (listener != null) {
            mediaPlayer.setOnPreparedListener(new PreparedListenerBridge(this, listener));
        } else {
            mediaPlayer.setOnPreparedListener(null);
        }
    }

    @Override
    public final void setOnInfoListener(PlayerController.OnInfoListener listener) {
        throw null;
    }

    @Override
    public final void setOnVideoSizeChangedListener(PlayerController.OnVideoSizeChangedListener listener) {
        throw null;
    }

    @Override
    public final void start() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public final void stop() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }
}
