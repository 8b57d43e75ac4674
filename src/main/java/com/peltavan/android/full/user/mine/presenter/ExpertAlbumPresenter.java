/*
 * Loads the expert's album and saves an edited album back. onStart fetches the image list when
 * online and passes it to the view, or passes null on any error. uploadAlbumImages builds a queue
 * of paths in photoLocalPath and uploads them one at a time. Each upload callback removes the
 * queue head, appends the resulting URL to imgUrls and starts the next upload. When the queue is
 * empty, saveAlbum sends the comma-joined URLs. The queue and imgUrls are shared state, so calling
 * uploadAlbumImages again mid-sequence clears them under the running chain.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.interfaces.ExpertAlbumContract;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.LogUtils;
import unnamed.NetworkUtils;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExpertAlbumPresenter extends ExpertAlbumContract.AbstractPresenter implements DataCenter.OnAsyncUpLoadListener {
    private static final String logTag = ExpertAlbumPresenter.class.getName();
    // 相册图片本地地址，用于上传
    private List<String> photoLocalPath = new ArrayList<>();
    // 上传到oss的图片地址
    private String imgUrls = "";
    private StringBuilder stringBuilder = new StringBuilder();
    public ExpertAlbumPresenter(Activity context, ExpertAlbumContract.View view) {
        super(context, view);
    }

    @Override
    protected void onStart() {
        // When offline, the view is put into its load-error state and no request is made.
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        fetchAlbumList();
    }

    /**
     * 请求 获得首页相册
     */
    private void fetchAlbumList() {
        // On either exception kind the view receives null instead of a list, so updateListViewData
        // must treat null as the failure case.
        BaseSubscriber mInfoSubscriber = new BaseSubscriber<VpImageEntity>(context, view) {
            @Override
            public void onResult(VpImageEntity result) {
                if (view == null) {
                    return;
                }
                view.updateListViewData(result.getData());
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.updateListViewData(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.updateListViewData(null);
            }
        };
        DataCenter.getInstance().getMyImage().compose(RxUtils.applySchedulers(true, this.view)).subscribe(mInfoSubscriber);

        rxManage.add((Disposable) mInfoSubscriber);
    }

    public void uploadAlbumImages(List<VpImageEntity> imgs) {
        if (view == null) {
            return;
        }
        // Both pieces of upload state are reset so that results from an earlier sequence do not
        // leak into this one.
        imgUrls = "";
        photoLocalPath.clear();
        for (VpImageEntity item : imgs) {
            // Entries with an empty path or the literal text "null" are dropped. Example: images
            // a.jpg, "", "null" and b.jpg give the queue [a.jpg, b.jpg]. After two successful
            // uploads, imgUrls is "urlA,urlB".
            if (TextUtils.isEmpty(item.getImg()) || "null".equals(item.getImg())) {
                continue;
            }
            photoLocalPath.add(item.getImg());
        }
        view.showLoading(context.getString(R.string.uploading_page_tip));
        // With nothing to upload, saveAlbum is called while imgUrls is still the empty string.
        if (photoLocalPath.size() <= 0) {
            saveAlbum();
            return;
        } else {
            uploadImage(photoLocalPath.get(0));
        }
    }

    /**
     * 上传图片
     *
     * @param localPath 图片本地路径
     */
    private void uploadImage(String localPath) {
        // A path outside the app's image directory is treated as already remote. It goes straight
        // to onUploadSuccess with itself as the URL, so the queue still advances by one.
        if (!localPath.startsWith(PathUtil.getImageDirPath())) {
            // 不是本地用户选择的图片，不需要上传
            LogUtils.logError(logTag, "不是本地图片");
            onUploadSuccess(localPath, localPath);
            return;
        }
        File file = new File(localPath);
        // A missing file is reported as an upload failure, so the queue stops and saveAlbum is
        // never reached.
        if (!file.exists()) {
            onUploadFailure(file.getName());
            return;
        }
        if (view == null) {
            return;
        }
        LogUtils.logError(logTag, "fileName" + file.getName());
        // The result arrives later through this presenter's onUploadSuccess or onUploadFailure.
        DataCenter.getInstance().uploadFile(localPath, this);
    }

    @Override
    public void onProgress2(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onUploadSuccess(String url, String key) {
        // Removing index 0 assumes the head is the path that was just uploaded. This holds because
        // only one upload is started at a time.
        photoLocalPath.remove(0);
        // 拼接图片，保存到个人信息中
        if (TextUtils.isEmpty(imgUrls)) {
            imgUrls = url;
        } else {
            imgUrls = imgUrls + "," + url;
        }
        if (photoLocalPath.size() > 0) {
            uploadImage(photoLocalPath.get(0));
        } else {
            saveAlbum();
            if (view == null) {
                return;
            }
            view.dismissLoading();
        }
    }

    @Override
    public void onUploadFailure(String message) {
        if (view == null) {
            return;
        }
        // A failure ends the sequence: nothing further is uploaded and saveAlbum is not called.
        // The unfinished entries stay queued until the next uploadAlbumImages clears them.
        view.dismissLoading();
        view.showMsg(R.string.fail_upload);
    }

    /**
     * 保存相册
     */
    private void saveAlbum() {
        // Success shows the edit-success message. Errors show the server message when it is
        // non-empty.
        BaseSubscriber mInfoSubscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase result) {
                if (view == null) {
                    return;
                }
                view.showMsg(R.string.user_info_edit_success);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }
        };
        DataCenter.getInstance().updateExpertImages(imgUrls).compose(RxUtils.applySchedulers(true, this.view)).subscribe(mInfoSubscriber);

        rxManage.add((Disposable) mInfoSubscriber);
    }
}
