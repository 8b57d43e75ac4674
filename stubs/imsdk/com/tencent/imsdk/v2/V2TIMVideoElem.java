// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): the video of a message, kept as its local file.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem {
    private final String path;
    private final int duration;

    V2TIMVideoElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
