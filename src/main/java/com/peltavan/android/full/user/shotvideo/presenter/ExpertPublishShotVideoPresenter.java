package com.peltavan.android.full.user.shotvideo.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.FileUtil;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.entity.ClassIdEntity;
import com.peltavan.android.full.user.shotvideo.entity.VodSignEntity;
import com.peltavan.android.full.user.shotvideo.interfaces.ExpertPublishShotVideoContract;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;
import com.tencent.videoupload.TXUGCPublish;
import com.tencent.videoupload.TXUGCPublishTypeDef;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class ExpertPublishShotVideoPresenter extends ExpertPublishShotVideoContract.AbstractPresenter implements
        DataCenter.OnAsyncUpLoadListener {

    private static final String TAG = ExpertPublishShotVideoPresenter.class.getName();
    /**
     * Set by startPublish and changed in place by the upload callbacks; submitShotVideo sends
     * whatever it holds at that moment, so calling startPublish again during an upload changes
     * what the pending callback submits.
     */
    private BaseShotVideoEntity shotVideo;

    /**
     * 腾讯云短视频得sdk相关参数
     */
    private TXUGCPublish publisher = null;

    public ExpertPublishShotVideoPresenter(Activity context, ExpertPublishShotVideoContract.View view) {
        super(context, view);
    }


    /**
     * 发布短视频
     */
    private void submitShotVideo() {
        // Both exception handlers show the message only when it is non-empty and the view still
        // exists; a result only triggers onPublishSuccess.
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {

            @Override
            protected void handleCommonException(CommonException commonE) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(commonE.getErrorMsg())) {
                    view.showMsg(commonE.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException commonE) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(commonE.getErrorMsg())) {
                    view.showMsg(commonE.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase entity) {
                if (view == null) {
                    LogUtils.logError(TAG, "mView isNull");
                    return;
                }
                view.onPublishSuccess();
            }
        };
        DataCenter.getInstance().addVideo(shotVideo)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        Disposable disposable = (Disposable) subscriber;
        rxManage.add(disposable);
    }

    /**
     * 腾讯云短视频和视频封面
     */
    private void uploadVideo() {
        // First stage of a local-video publish: request a signature, then hand the file to the
        // uploader, whose callback rather than this method continues to submitShotVideo.
        BaseSubscriber<VodSignEntity> subscriber = new BaseSubscriber<VodSignEntity>(context, view) {

            @Override
            protected void handleCommonException(CommonException commonE) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(commonE.getErrorMsg())) {
                    view.showMsg(commonE.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException commonE) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(commonE.getErrorMsg())) {
                    view.showMsg(commonE.getErrorMsg());
                }
            }

            @Override
            public void onResult(VodSignEntity entity) {
                if (view == null) {
                    LogUtils.logError(TAG, "mView isNull");
                    return;
                }
                // An empty signature stops here with a message; no upload starts and loading is
                // not shown.
                if (TextUtils.isEmpty(entity.getNested().getSignature())) {
                    view.showMsg(R.string.get_vod_sign_fail);
                } else {
                    view.showLoading();
                    if (publisher == null) {
                        // Created on the first successful signature only, so the listener is
                        // attached once and later uploads reuse it; it reads the shotVideo field
                        // when an upload completes, not when it started.
                        publisher = new TXUGCPublish(context.getApplicationContext(), "independence_android");
                        // 设置短视频发布的回调
                        publisher.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {

                            @Override
                            public void onPublishProgress(long uploadBytes, long totalBytes) {
                            }

                            @Override
                            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                                // A non-zero code shows the code in the failure message, dismisses
                                // loading and submits nothing.
                                if (result.retCode != 0) {
                                    if (view != null) {
                                        view.showMsg(context.getString(R.string.add_shot_video_fail, result.retCode));
                                        view.dismissLoading();
                                    }
                                    return;
                                }
                                // The cover is replaced by the uploaded one only if it was still a
                                // local path, matching the coverPath choice made before the
                                // upload.
                                if (!shotVideo.getImageUrl().startsWith("http://") && !shotVideo.getImageUrl()
                                        .startsWith("https://")) {
                                    shotVideo.setImageUrl(result.coverURL);
                                }
                                // Duration is read from the local file before the next line
                                // overwrites videoUrl with the remote URL; swapping these two
                                // lines would pass the remote URL to getVideoDuration.
                                shotVideo.setDuration(String.valueOf(FileUtil.getVideoDuration(shotVideo.getVideoUrl())));
                                shotVideo.setVideoUrl(result.videoURL);
                                shotVideo.setFileId(result.videoId);
                                // A successful completion submits the record.
                                submitShotVideo();
                            }
                        });
                    }
                    TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                    // 签名
                    param.signature = entity.getNested().getSignature();
                    // 视频文件
                    param.videoPath = shotVideo.getVideoUrl();
                    // A remote cover is not uploaded again, so coverPath stays unset.
                    if (!shotVideo.getImageUrl().startsWith("http://") && !shotVideo.getImageUrl().startsWith
                            ("https://")) {
                        // 封面图片
                        param.coverPath = shotVideo.getImageUrl();
                    }
                    // A non-zero code is reported at once in the same message format as a failed
                    // completion, and loading is dismissed.
                    int publishCode = publisher.publishVideo(param);
                    if (publishCode != 0) {
                        view.showMsg(context.getString(R.string.add_shot_video_fail, publishCode));
                        view.dismissLoading();
                    }
                }
            }
        };
        DataCenter.getInstance().getVodSign()
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        Disposable disposable = (Disposable) subscriber;
        rxManage.add(disposable);
    }

    /**
     * 查询所有Id
     */
    public void loadClassIds() {
        // Independent of the publish stages: passes the response's nested data to showClassIds,
        // with the same error handling as the other requests.
        BaseSubscriber<ClassIdEntity> subscriber = new BaseSubscriber<ClassIdEntity>(context, view) {

            @Override
            protected void handleCommonException(CommonException commonE) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(commonE.getErrorMsg())) {
                    view.showMsg(commonE.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException commonE) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(commonE.getErrorMsg())) {
                    view.showMsg(commonE.getErrorMsg());
                }
            }

            @Override
            public void onResult(ClassIdEntity entity) {
                if (view == null) {
                    LogUtils.logError(TAG, "mView isNull");
                    return;
                }
                view.showClassIds(entity.getNestedData());
            }
        };
        DataCenter.getInstance().getClassId()
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        Disposable disposable = (Disposable) subscriber;
        rxManage.add(disposable);
    }

    /**
     * Stores the argument before the null check, so a null call also clears any earlier video.
     * getVideoUrl must be non-null, and getImageUrl too on the paths that read it. A local video
     * takes uploadVideo whatever the cover is; a remote video with a local cover takes
     * uploadLocalImage; both remote submit directly.
     */
    public void startPublish(BaseShotVideoEntity video) {
        this.shotVideo = video;
        if (shotVideo == null) {
            return;
        }
        // 判断是否提交过视频
        if (shotVideo.getVideoUrl().startsWith("http://") || shotVideo.getVideoUrl().startsWith("https://")) {
            // 判断是否提交过封面
            if (shotVideo.getImageUrl().startsWith("http://") || shotVideo.getImageUrl()
                    .startsWith("https://")) {
                // 发布视频
                submitShotVideo();
            } else {
                // 上传封面
                uploadLocalImage(shotVideo.getImageUrl());
            }
        } else {
            // 上传视频
            uploadVideo();
        }
    }

    /**
     * Reached from the image upload or directly from uploadLocalImage for a non-local path; either
     * way the key replaces the image URL and the record is submitted, so shotVideo must already be
     * set.
     */
    @Override
    public void onUploadSuccess(String ossKey, String localPath) {
        // 图片上传成功，将ossKey提交到服务器
        shotVideo.setImageUrl(ossKey);
        submitShotVideo();
    }

    /**
     * Nothing is submitted and shotVideo keeps its local cover path, so a later startPublish with
     * the same video tries the cover upload again.
     */
    @Override
    public void onUploadFailure(String localPath) {
        if (view != null) {
            view.showMsg(R.string.upload_image_fail);
            view.dismissLoading();
        }
    }

    /**
     * 上传图片
     */
    private void uploadLocalImage(String value) {
        // 判断是不是本地图片
        if (!value.startsWith(PathUtil.getImageDirPath())) {
            // A path outside the image directory is not uploaded; it goes to onUploadSuccess as
            // both key and local path, so it is stored as the image URL unchanged and submitted.
            LogUtils.logError(TAG, "不是本地图片");
            onUploadSuccess(value, value);
            return;
        }
        File localFile = new File(value);
        if (!localFile.exists()) {
            // A missing local file fails the cover upload: the message shows and nothing is submitted.
            onUploadFailure(value);
            return;
        }
        // 判断View层是否销毁掉
        if (view == null) {
            // With the view gone no upload starts and no listener callback follows, so nothing is
            // submitted.
            return;
        }
        // The presenter passes itself as the listener, so the result arrives in onUploadSuccess or
        // onUploadFailure.
        LogUtils.logError(TAG, "fileName" + localFile.getName());
        // 调用图片统一上传接口
        DataCenter.getInstance().uploadFile(value, this);
    }

    @Override
    public void onProgress2(PutObjectRequest request, long currentSize, long totalSize) {

    }
}
