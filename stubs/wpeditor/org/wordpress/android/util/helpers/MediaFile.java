// Stand-in for the WordPress Android editor (org.wordpress.android): a media file put into a post.
package org.wordpress.android.util.helpers;

public class MediaFile {

    private String mediaId;
    private boolean video;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
