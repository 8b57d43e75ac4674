// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): the image of a message, kept as its local path.
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
