// Stand-in for the Tencent super player (com.tencent.superplayer): the app-side video description.
package com.tencent.superplayer.model.entity;

import java.util.List;

public class VideoModel {
    public int appid;
    public String fileid;
    public String pSign;
    public String title;
    public String videoURL;
    public List<VideoPlayerURL> multiVideoURLs;

    public static class VideoPlayerURL {
        public String title;
        public String url;
    }
}
