/*
 * Carries one user id and whether that user's video is now shown (true) or stopped (false).
 */
package unnamed;

/** 通话中某一方的视频画面可用或停止。 */
public final class VideoAvailableEvent {
    public final String userId;
    public final boolean videoAvailable;

    public VideoAvailableEvent(String userId, boolean videoAvailable) {
        this.userId = userId;
        this.videoAvailable = videoAvailable;
    }
}
