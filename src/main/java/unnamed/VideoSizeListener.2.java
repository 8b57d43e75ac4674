package unnamed;

/**
 * Accepts video size changes and does nothing with them.
 */
public final class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {

    @Override
    public void onVideoSizeChanged(IMediaPlayer player, int width, int height) {
    }

}
