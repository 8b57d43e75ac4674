// Stand-in for the Tencent super player (com.tencent.superplayer): what the player is to play.
package com.tencent.superplayer;

import java.util.ArrayList;
import java.util.List;

public class SuperPlayerModel {
    public int appId;
    public String title = "";
    public String url = "";
    public List<SuperPlayerURL> multiURLs = new ArrayList<>();
    public SuperPlayerVideoId videoId;

    public static class SuperPlayerURL {
        public String url;
        public String qualityName;

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}
