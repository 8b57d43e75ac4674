/*
 * Mutable holder for a media item's width, height, duration and orientation; toString renders them
 * under the MediaExtraInfo label.
 */
package unnamed;

public final class MediaInfo {
    public int width;
    public int height;
    public long duration;
    public String orientation;

    @Override
    public String toString() {
        return "MediaExtraInfo{" +
                "videoThumbnail='" + null + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", orientation='" + orientation + '\'' +
                '}';
    }
}
