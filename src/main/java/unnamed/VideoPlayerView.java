/*
 * Adapts the VideoPlayer interface to an Android MediaPlayer held in the public mediaPlayer field,
 * inside a FrameLayout that also receives TextureView surface events. Each control call is
 * skipped, or returns false or 0, while mediaPlayer is null. Listeners are wrapped with this view
 * before being set on the player. setDataSource prepares asynchronously and reports failures
 * through the stored error wrapper. The surface callbacks create, swap and release the Surface the
 * player draws on.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

public final class VideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener, VideoPlayer {
    public PlayerSurface listener;
    public MediaPlayer mediaPlayer;
    private MediaPlayer.OnErrorListener errorListener;
    public int mode;
    /**
     * Owned by this view; it is released when replaced or when the texture is destroyed.
     */
    private Surface surface;

    public VideoPlayerView(Context context) {
        super(context);
    }

    @Override
    public final boolean isPlaying() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public final void reset() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public final void seekTo(int i) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(i);
        }
    }

    /**
     * Unlike the error listener, this one is not stored, so registering it before mediaPlayer is
     * set drops it. The same holds for the info, prepared and size listeners.
     */
    @Override
    public void setOnCompletionListener(VideoPlayer.OnCompletionListener onCompletionListener) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        if (onCompletionListener != null) {
            mediaPlayer.setOnCompletionListener(new CompletionWrapper(this, onCompletionListener));
        } else {
            mediaPlayer.setOnCompletionListener(null);
        }
    }

    @Override
    public void setOnErrorListener(VideoPlayer.OnErrorListener onErrorListener) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // The wrapper is stored before the null check, so a later setDataSource failure can still
        // reach it.
        this.errorListener = onErrorListener != null ? new ErrorWrapper(this, onErrorListener) : null;
        if (mediaPlayer == null) {
            return;
        }
        if (onErrorListener != null) {
            mediaPlayer.setOnErrorListener(this.errorListener);
        } else {
            mediaPlayer.setOnErrorListener(null);
        }
    }

    @Override
    public void setOnInfoListener(VideoPlayer.OnInfoListener onInfoListener) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        if (onInfoListener != null) {
            mediaPlayer.setOnInfoListener(new MediaInfoListener(this, onInfoListener));
        } else {
            mediaPlayer.setOnInfoListener(null);
        }
    }

    @Override
    public void setOnPreparedListener(VideoPlayer.OnPreparedListener onPreparedListener) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        if (onPreparedListener != null) {
            mediaPlayer.setOnPreparedListener(new PreparedWrapper(this, onPreparedListener));
        } else {
            mediaPlayer.setOnPreparedListener(null);
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        if (onVideoSizeChangedListener != null) {
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this, onVideoSizeChangedListener));
        } else {
            mediaPlayer.setOnVideoSizeChangedListener(null);
        }
    }

    /**
     * Content URIs are resolved through the Context, and other strings are passed as a path or
     * URL. Preparation is asynchronous, so playback can start only after the prepared callback.
     * An exception is printed and reported to the error listener.
     */
    @Override
    public final void setDataSource(Context context, String url) {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer == null) {
                return;
            }
            boolean isUri = ViewSupport.isContentUri(url);
            if (isUri) {
                mediaPlayer.setDataSource(context, Uri.parse(url));
            } else {
                mediaPlayer.setDataSource(url);
            }
            // Looping is turned off for each new source before preparation starts.
            this.mediaPlayer.setLooping(false);
            this.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            MediaPlayer.OnErrorListener onError = this.errorListener;
            if (onError != null) {
                // Any failure, including one from prepareAsync, reaches the listener as
                // MEDIA_ERROR_UNKNOWN with extra 0.
                onError.onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public final void start() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public final void pause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Resuming calls start again, which continues from the paused position.
     */
    @Override
    public final void resume() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public final void stop() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Returns 0 without a player; otherwise the player's int position widened to long.
     */
    @Override
    public long getCurrentPosition() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public long getDuration() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0L;
    }

    /**
     * Without a player the texture is not wrapped, so a player set later gets no surface until
     * this callback runs again. Any previous Surface is released before the new one replaces it.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            if (this.surface != null) {
                this.surface.release();
            }
            this.surface = new Surface(surface);
            mediaPlayer.setSurface(this.surface);
        }
    }

    /**
     * Returning true tells TextureView to release the SurfaceTexture itself.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is detached before the Surface is released, so it never holds a released
        // surface.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    /**
     * Size changes and frame updates need no handling.
     */
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
