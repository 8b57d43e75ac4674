// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): the video of a message; the app reads its length only.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem {
    private final int duration;

    V2TIMVideoElem(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
