package unnamed;

import android.media.MediaPlayer;

/**
 * Copies the new video size, plus the holder's rotation, onto the texture view and asks for a new
 * layout so the view can resize, then passes the size on to the registered listener.
 */
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnVideoSizeChangedListener {
    public final VideoPlayer.PlaybackCallback callback;
    public final VideoHolder videoController;

    public VideoSizeListener(VideoHolder videoController, VideoPlayer.PlaybackCallback callback) {
        this.videoController = videoController;
        this.callback = callback;
    }

    /**
     * Accepts video size changes and does nothing with them.
     */
    public VideoSizeListener() {
        this.videoController = null;
        this.callback = null;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer player, int width, int height) {
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        VideoHolder holder = this.videoController;
        VideoTextureView videoView = holder.videoView;
        int videoRotation = holder.videoRotation;
        videoView.videoWidth = width;
        videoView.videoHeight = height;
        videoView.videoRotation = videoRotation;
        videoView.setRotation(videoRotation);
        videoView.requestLayout();
        this.callback.onVideoSizeChanged(holder, width, height);
    }

}
