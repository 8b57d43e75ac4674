// Stand-in for the Tencent super player (com.tencent.superplayer): a video on demand by file id.
package com.tencent.superplayer;

public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
