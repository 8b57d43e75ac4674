// Stand-in for Tencent's short-video upload (com.tencent.videoupload): its parameter, result and
// listener types.
package com.tencent.videoupload;

public class TXUGCPublishTypeDef {

    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1001;
    public static final int PUBLISH_RESULT_FILE_NOT_EXIST = 1013;
    public static final int PUBLISH_RESULT_SIGNATURE_EMPTY = 1014;

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
        public boolean enableHttps;
        public String fileName;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        /** Called once an upload ends, with retCode 0 or the error that stopped it. */
        void onPublishComplete(TXPublishResult result);
    }
}
