/*
 * Ignores every media info event and returns false to mark it unhandled.
 */
package unnamed;

public final class VideoInfoListener implements IMediaPlayer.OnInfoListener {

    @Override
    public boolean onInfo(IMediaPlayer player, int what, int extra) {
        return false;
    }
}
