// Stand-in for Tencent's UGCKit upload module (com.tencent.qcloud.ugckit.module.upload): the same
// upload as com.tencent.videoupload, whose failures come to onPublishFail.
package com.tencent.qcloud.ugckit.module.upload;

public class TXUGCPublishTypeDef {

    public static class TXPublishParam extends com.tencent.videoupload.TXUGCPublishTypeDef.TXPublishParam {
    }

    public static class TXPublishResult extends com.tencent.videoupload.TXUGCPublishTypeDef.TXPublishResult {
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);

        void onPublishFail(TXPublishResult result);
    }
}
