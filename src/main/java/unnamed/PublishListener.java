/*
 * Receives the upload SDK's callbacks for a video and passes the results back to UploadViewModel.
 * On completion it takes the uploaded cover URL when the cover was local, reads the local file's
 * duration in seconds, swaps in the remote video URL and file id, and asks the view model to
 * publish the record. On failure it posts a toast with the SDK's code and message, plus the failed
 * event.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;

import java.util.concurrent.ThreadPoolExecutor;

public final class PublishListener implements TXUGCPublishTypeDef.ITXVideoPublishListener {

    public final UploadViewModel viewModel;

    public PublishListener(UploadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        String message = "onPublishProgress:" + uploadBytes;
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty(message);
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        VideoCourse videoInfo = viewModel.videoInfo;
        // A local cover went up with the video: the record takes its URL.
        if (!UploadViewModel.isRemote(videoInfo.getImageUrl())) {
            videoInfo.setImgurl(result.coverURL);
        }
        // The duration must be read from the local path before setVideourl below replaces it with
        // the remote URL.
        String fileName = videoInfo.getVideourl();
        int duration;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(fileName);
            // METADATA_KEY_DURATION is in milliseconds, so 65432 becomes 65 seconds. Any failure,
            // including a missing key that makes parseInt throw, leaves duration at 0.
            duration = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            duration = 0;
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        videoInfo.setDuration(String.valueOf(duration));
        viewModel.videoInfo.setVideourl(result.videoURL);
        String message = "onPublishComplete:" + result.videoURL;
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty(message);
        TextUtils.isEmpty("onPublishComplete:" + result.videoId);
        viewModel.videoInfo.setFileid(result.videoId);
        viewModel.publishVideo();
    }

    @Override
    public void onPublishFail(TXUGCPublishTypeDef.TXPublishResult result) {
        viewModel.toastMessage.postValue("视频上传失败：code" + result.retCode + ",msg:" + result.descMsg);
        viewModel.uploadFailedEvent.postValue(null);
    }
}
