package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;

import java.util.TreeMap;

public class UploadViewModel extends BaseViewModel4 implements ApiClient.UploadListener {

    public static final int DEFAULT_CODE = 0;
    public VideoCourse videoInfo;
    public TXUGCPublish publisher = null;
    public final CompositeDisposable2 disposables = new CompositeDisposable2();

    public final LiveEvent<UploadResult> resultLiveData = new LiveEvent<>();
    public final LiveEvent<Void> successEvent = new LiveEvent<>();
    public final LiveEvent<Void> loadingEvent = new LiveEvent<>();
    public final LiveEvent<Void> uploadFailedEvent = new LiveEvent<>();
    public final LiveEvent<String> toastMessage = new LiveEvent<>();
    public final LiveEvent<Integer> progressLiveData = new LiveEvent<>();


    public UploadViewModel(Application application) {
        super(application);
    }

    @Override
    public final void onUploadSuccess(String url, String fileId) {
        // The uploaded image URL is stored before the video step, so publishVideo sends it.
        videoInfo.setImgurl(url);
        // A video URL that is already http or https is published directly; otherwise a VOD
        // signature is fetched before the video is uploaded.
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
        ApiClient.getInstance();
        TreeMap map = SignedParams.withTimestamp(System.currentTimeMillis());
        // Empty classid, orderid and id are left out of the request instead of being sent blank.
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
        RxStream stream = ApiClient.transform(ApiClient.service.addVideo("https://api.service.example/cgibinv5/addvideo", map))
                .subscribeOn(SchedulerPool.io)
                .observeOn(AndroidSchedulers.mainThread());
        CallbackObserver observer = new CallbackObserver<>(new ResultHandler(this, 1), new ErrorHandler(this, 1));
        stream.subscribe(observer);
        // Each request observer is tracked so onCleared can dispose it when the view model goes
        // away.
        disposables.add(observer);
    }

    public final void requestVodSign() {
        TreeMap<String, String> param = RequestParams.create();
        RxStream stream = ApiClient.transform(ApiClient.service.getVodSign("https://api.service.example/cgibinv5/getvodsign", param))
                .subscribeOn(SchedulerPool.io)
                .observeOn(AndroidSchedulers.mainThread());
        CallbackObserver observer = new CallbackObserver<>(new SignResultHandler(this, 1), new SignErrorHandler(this));
        stream.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Clearing cancels pending requests so their handlers never run after the view model is
        // cleared.
        disposables.clear();
    }

    @Override
    public final void onProgress(long progress, long max) {

    }

}
