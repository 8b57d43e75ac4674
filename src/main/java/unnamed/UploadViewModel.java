/*
 * Drives publishing a short video course: the cover and, when local, the video file are uploaded,
 * and then the record is posted to the addvideo endpoint. There are two routes. A cover upload
 * ends in onUploadSuccess, which publishes at once for a remote video and otherwise fetches a VOD
 * signature; uploadVideo goes straight to the signature. With a signature, publishWithSignature
 * hands the files to the upload SDK, whose PublishListener fills in the remote URLs, duration and
 * file id and then calls publishVideo. Results reach the UI as one-shot LiveEvents, and videoInfo
 * must be set before any of these calls.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.shotvideo.entity.VodSignEntity;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;

import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;

import java.util.TreeMap;

public class UploadViewModel extends AndroidViewModel implements GeiliApi.UploadListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Changed in place by these steps and by PublishListener; publishVideo sends whatever fields
     * it holds at that moment.
     */
    public VideoCourse videoInfo;
    /**
     * Created on the first signature and reused, with its single listener, for later uploads.
     */
    public TXUGCPublish publisher = null;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Application context;

    /** The class id the server gave for a paid video. */
    public final LiveEvent<String> resultLiveData = new LiveEvent<>();
    public final LiveEvent<Void> successEvent = new LiveEvent<>();
    public final LiveEvent<Void> loadingEvent = new LiveEvent<>();
    public final LiveEvent<Void> uploadFailedEvent = new LiveEvent<>();
    public final LiveEvent<String> toastMessage = new LiveEvent<>();
    public final LiveEvent<Integer> progressLiveData = new LiveEvent<>();


    public UploadViewModel(Application application) {
        super(application);
        context = application;
    }

    @Override
    public final void onUploadSuccess(String url, String fileId) {
        videoInfo.setImgurl(url);
        if (videoInfo.getVideourl().startsWith("http://") || videoInfo.getVideourl().startsWith("https://")) {
            publishVideo();
        } else {
            requestVodSign();
        }
    }

    @Override
    public final void onUploadFailure(String error) {
        uploadFailedEvent.postValue(null);
        toastMessage.postValue("上传失败，请重试");
    }

    public final void publishVideo() {
        // classid, orderid and videoid are added only when non-empty; every other field is always
        // put into the map.
        TreeMap map = MapSupport.plainMap(System.currentTimeMillis());
        if (!TextUtils.isEmpty(videoInfo.getClassid())) {
            map.put("classid", videoInfo.getClassid());
        }
        map.put("title", videoInfo.getTitle());
        map.put("videourl", videoInfo.getVideourl());
        map.put("imgurl", videoInfo.getImageUrl());
        map.put("price", videoInfo.getPrice());
        if (!TextUtils.isEmpty(videoInfo.getOrderid())) {
            map.put("orderid", videoInfo.getOrderid());
        }
        map.put("duration", videoInfo.getDuration());
        map.put("fileid", videoInfo.getFileid());
        if (!TextUtils.isEmpty(videoInfo.getId())) {
            map.put("videoid", videoInfo.getId());
        }
        Flowable<ApiResponse2> stream = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.service.example/cgibinv5/addvideo", map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Each request is tracked so onCleared can dispose it when the view model goes away.
        disposables.add(stream.subscribe(result -> successEvent.postValue(null), this::onRequestFailed));
    }

    public final void requestVodSign() {
        TreeMap<String, Object> param = RequestParams.create();
        Flowable<VodSignEntity> stream = GeiliApi.wrapFlowable(GeiliApi.apiService.getVodSign("https://api.service.example/cgibinv5/getvodsign", param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // A response without the nested object yields a null signature, which publishWithSignature
        // reports as a failure.
        disposables.add(stream.subscribe(sign -> publishWithSignature(sign.getNested() == null ? null : sign.getNested().getSignature()),
                this::onRequestFailed));
    }

    /** The local video (and a local cover) go up with the signature; then the video is published. */
    public final void publishWithSignature(String signature) {
        if (TextUtils.isEmpty(signature)) {
            uploadFailedEvent.postValue(null);
            toastMessage.postValue(context.getString(R.string.get_vod_sign_fail));
            return;
        }
        if (publisher == null) {
            publisher = new TXUGCPublish(context, "independence_android");
            publisher.setListener(new PublishListener(this));
        }
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = videoInfo.getVideourl();
        // A cover that is already a URL is not uploaded again; PublishListener uses the same test
        // to decide whether to take the returned cover URL.
        if (!isRemote(videoInfo.getImageUrl())) {
            param.coverPath = videoInfo.getImageUrl();
        }
        // A nonzero code is reported at once, with the code in the message; a zero code leaves the
        // outcome to PublishListener.
        int code = publisher.publishVideo(param);
        if (code != 0) {
            uploadFailedEvent.postValue(null);
            toastMessage.postValue(context.getString(R.string.add_shot_video_fail, code));
        }
    }

    /** A local video: a signature is fetched, then the video goes up and is published. */
    public final void uploadVideo() {
        loadingEvent.postValue(null);
        requestVodSign();
    }

    /**
     * A cover outside the app's image folder is copied in first, then uploaded like one taken in
     * the app; a cover that can't be read is told.
     */
    public final void prepareCover(String sourcePath, String fileName) {
        // A failed copy returns before loadingEvent is posted, so only the hint toast is sent.
        String copy = UrlConfig.buildPath(UrlConfig.getBaseDirectory());
        if (!MediaFileUtils.copyFileToStorage(sourcePath, copy)) {
            toastMessage.postValue(context.getString(R.string.add_shot_video_bt_video_img_tip));
            return;
        }
        loadingEvent.postValue(null);
        GeiliApi.getInstance().uploadImage(copy, this);
    }

    /**
     * Error path for both network requests: posts the failed event, then a message mapped from the
     * throwable.
     */
    public final void onRequestFailed(Throwable error) {
        uploadFailedEvent.postValue(null);
        toastMessage.postValue(ErrorMessages.getMessage(context, error));
    }

    /**
     * Only http and https prefixes count as remote; null and local paths return false.
     */
    public static boolean isRemote(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear, unlike dispose, leaves the container able to accept new subscriptions.
        disposables.clear();
    }

    @Override
    public final void onProgress(long progress, long max) {

    }

}
