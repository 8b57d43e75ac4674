// Stand-in for Tencent's UGCKit upload module (com.tencent.qcloud.ugckit.module.upload): hands the
// upload to the com.tencent.videoupload stand-in and splits its end into complete and fail.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;

public class TXUGCPublish {

    private final com.tencent.videoupload.TXUGCPublish publish;

    public TXUGCPublish(Context context, String customKey) {
        publish = new com.tencent.videoupload.TXUGCPublish(context, customKey);
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        publish.setListener(new com.tencent.videoupload.TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                listener.onPublishProgress(uploadBytes, totalBytes);
            }

            @Override
            public void onPublishComplete(com.tencent.videoupload.TXUGCPublishTypeDef.TXPublishResult result) {
                TXUGCPublishTypeDef.TXPublishResult copy = new TXUGCPublishTypeDef.TXPublishResult();
                copy.retCode = result.retCode;
                copy.descMsg = result.descMsg;
                copy.videoId = result.videoId;
                copy.videoURL = result.videoURL;
                copy.coverURL = result.coverURL;
                if (copy.retCode == 0) {
                    listener.onPublishComplete(copy);
                } else {
                    listener.onPublishFail(copy);
                }
            }
        });
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        return publish.publishVideo(param);
    }
}
